package com.telmetia.boomoji.greeting.tools;

import com.telmetia.boomoji.greeting.menu.model.EmptyModel;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;

import me.drakeet.multitype.Items;

public class GreetingMenuHelper {

    /**
     * Pads a non-empty list with EmptyModel items up to the next multiple of spanCount, so the
     * last row is full. Example: 10 items with spanCount 4 gives 4 - 10 % 4 = 2 placeholders, 12
     * in total. When the size already divides evenly, spaceNeeded equals spanCount and nothing is
     * added. The given list is changed in place and returned.
     */
    public static Items transformAndFillEmptyData( Items list, int spanCount ) {
        if ( EmptyUtil.isNotEmpty(list) ) {
            int spaceNeeded = spanCount - list.size() % spanCount;
            if ( ( spaceNeeded > 0 ) && ( spaceNeeded < spanCount ) ) {
                for ( int i = 0; i < spaceNeeded; i++ ) {
                    list.add( new EmptyModel() );
                }
            }
        }
        return list;
    }

    /**
     * 重新排序
     */
    public static Items resort( Items allDatas ) {
        // For each full block of 8, the first four are interleaved with the last four, giving the
        // order 0,4,1,5,2,6,3,7. In a shorter last block the indexes past the end are skipped, so
        // 4 items keep the order 0,1,2,3.
        Items resultDatas = new Items();
        for ( int i = 0; i < allDatas.size(); i++ ) {
            if ( i % 8 == 0 ) {
                int flag = i;
                for ( int j = 0; j < 8; j++ ) {
                    if ( j % 2 == 0 ) {
                        if ( flag < allDatas.size() ) {
                            resultDatas.add( allDatas.get( flag ) );
                        }
                    } else {
                        if ( flag + 4 < allDatas.size() ) {
                            resultDatas.add( allDatas.get( flag + 4 ) );
                        }
                        flag++;
                    }
                }
            }
        }

        return resultDatas;
    }
}
