package com.telmetia.boomoji.manager.taskmanager;

import io.reactivex.disposables.Disposable;

/**
 *  task
 */
public interface ITask {
    /**
     *  task
     * @return Disposable
     */
    Disposable doTask();
}
