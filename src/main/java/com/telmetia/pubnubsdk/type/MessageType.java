/*
 * int codes for message kinds, running from 0 through 22 with no gaps and then 1001 on its own. As
 * public static final ints they are compile-time constants copied into callers, so changing a
 * number means rebuilding those callers too.
 */
package com.telmetia.pubnubsdk.type;

public class MessageType {


    /**
     * 0 is also the default of any unset int field, such as msgT in BooMessage.
     */
    public static final int BooMessageTypeUnkown = 0;
    public static final int BooMessageTypeVideo = 1;
    public static final int BooMessageTypePhoto = 2;
    public static final int BooMessageTypeText = 3;
    public static final int BooMessageTypeGIF = 4;
    public static final int BooMessageTypeLocation = 5;
    public static final int BooMessageTypeVoiceNote = 6;
    public static final int BooMessageTypeFile = 7;
    public static final int BooMessageTypeLink = 8;
    public static final int BooMessageTypeBooCoins = 9;
    public static final int BooMessageTypeNameCard = 10;
    public static final int BooMessageTypeCMD = 11;
    public static final int BooMessageTypeEXT = 12;
    public static final int BooMessageTypeBusiness = 13;
    public static final int BooMessageTypeSticker = 14;
    public static final int BooMessageTypeGameCard = 15;
    public static final int BooMessageTypeSystem = 16;
    public static final int BooMessageTypeMinisite = 17;
    public static final int BooMessageTypeAudioCall = 18;
    public static final int BooMessageTypeAt = 19;
    public static final int BooMessageTypeVioceCall = 20;
    public static final int BooMessageTypeMiniNotify= 21;
    public static final int BooMessageTypeGroupPin = 22;

    /**
     * 1001 sits far beyond the 0 to 22 run, so a range check or an array indexed by these codes
     * would not cover it.
     */
    public static final int BooMessageTypeGreeting = 1001;

}
