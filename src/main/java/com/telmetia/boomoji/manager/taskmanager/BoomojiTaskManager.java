/*
 * Holds one process-wide CompositeDisposable behind a single shared instance. addTask calls doTask
 * at once and stores the Disposable it returns, while addAsyncTask stores one the caller already
 * holds.
 */
package com.telmetia.boomoji.manager.taskmanager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/*
*  task manager
*
* */
public class BoomojiTaskManager {
    private BoomojiTaskManager() {

    }

    private static final CompositeDisposable COMPOSITEDISPOSABLE = new CompositeDisposable();

    private static final  BoomojiTaskManager INSTANCE = new BoomojiTaskManager();

    public static BoomojiTaskManager getInstance() {
        return INSTANCE;
    }

    /** task
     *
     * @param task
     */
    public void addTask(ITask task) {
        COMPOSITEDISPOSABLE.add(task.doTask());
    }

    /** AsyncTask
     *
     * @param disposable Disposable
     */
    public void addAsyncTask(Disposable disposable) {
        COMPOSITEDISPOSABLE.add(disposable);
    }

    public void clearAllTask() {
        // clear disposes and removes every entry but keeps the container open, so later adds are
        // still tracked.
        COMPOSITEDISPOSABLE.clear();
    }

    public int getSize(){
        return COMPOSITEDISPOSABLE.size();
    }
}
