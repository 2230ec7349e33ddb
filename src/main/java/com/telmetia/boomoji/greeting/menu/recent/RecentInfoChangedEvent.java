/*
 * Holds a single RecentInfo, set once in the constructor and returned by getRecentInfo.
 */
package com.telmetia.boomoji.greeting.menu.recent;

public class RecentInfoChangedEvent {
   private final RecentInfo recentInfo;

   public RecentInfoChangedEvent(RecentInfo recentInfo){
      this.recentInfo = recentInfo;
   }

   public RecentInfo getRecentInfo(){
      return  recentInfo;
   }
}
