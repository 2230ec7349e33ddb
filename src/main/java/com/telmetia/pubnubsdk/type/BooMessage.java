/*
 * A single message record that carries header strings and numbers (ids, names, avatars, group,
 * room, version, source, send times) plus one slot for every kind of payload, each slot its own
 * typed object. The fields use short keys and are marked @Expose, so with Gson built to require
 * that annotation these keys are the JSON property names, and the JavaBean-style accessors give
 * them longer names. Every slot starts as a fresh object and every String starts empty. When Gson
 * fills an instance through the default constructor, keys absent from the JSON keep these defaults
 * instead of becoming null.
 */
package com.telmetia.pubnubsdk.type;

import com.telmetia.pubnubsdk.type.messagetype.BooMessageAt;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageAudioCall;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageBusiness;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageChat;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageCmd;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageCoin;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageExt;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageFile;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageGameCard;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageGif;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageGroupPin;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageLink;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageLocation;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageMiniCard;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageNameCard;
import com.telmetia.pubnubsdk.type.messagetype.BooMessagePhoto;
import com.telmetia.pubnubsdk.type.messagetype.BooMessagePush;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageSticker;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageUnkown;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageVideo;
import com.telmetia.pubnubsdk.type.messagetype.BooMessageVoiceNote;
import com.telmetia.pubnubsdk.type.minisite.MinisiteChatFormat;
import com.telmetia.pubnubsdk.type.minisite.MinisiteNoticeDic;
import com.telmetia.pubnubsdk.type.source.globalsystem.BooMessageGlobalSystem;
import com.telmetia.pubnubsdk.type.system.BooMessageSystem;
import com.google.gson.annotations.Expose;

public class BooMessage {

    /**
     * Message kind as a plain int with default 0, the same value as
     * MessageType.BooMessageTypeUnkown; nothing here checks the number against that table, so any
     * int is accepted and stored.
     */
    @Expose
    private int msgT = 0;
    /**
     * msgFId and msgTId back getBoo_message_from_id and getBoo_message_to_id; below them, msgFUU
     * backs getBoo_from_user_username and msgFUA backs getBoo_from_user_avatar, so the letters do
     * not follow getter order.
     */
    @Expose
    private String msgFId = "";
    @Expose
    private String msgTId = "";
    @Expose
    private String msgFUN = "";
    @Expose
    private String msgFUU = "";
    @Expose
    private String msgFUA = "";
    @Expose
    private String msgFUG = "";
    /**
     * Group name and avatar strings for getBoo_message_group_name and getBoo_message_group_avatar;
     * they stay empty unless the JSON or a setter supplies them.
     */
    @Expose
    private String msgGN = "";
    @Expose
    private String msgGA = "";
    @Expose
    private String roomId = "";
    @Expose
    private String gaid = "";
    /**
     * v backs getVersion and id backs getMsgId, so code that looks for a version or id key in the
     * JSON must use these one-letter names.
     */
    @Expose
    private String v = "";
    @Expose
    private String id = "";

    /**
     * Source as an int with default 0, read through getBoo_message_source.
     */
    @Expose
    private int msgS = 0;
    /**
     * e is a raw String read by getExt, separate from the msgE object that getBoo_message_ext
     * returns; setting one never touches the other.
     */
    @Expose
    private String e = "";
    /**
     * Two send-time fields sit side by side: st is a String behind getSendTime and sst is a long
     * behind getSst. The class never derives one from the other, so a writer that wants both must
     * set both.
     */
    @Expose
    private String st = "";
    @Expose
    private long sst = 0;

    /**
     * Payload slots. Each holds its own non-null default object, so a getter returns a usable
     * instance even for a message of another kind, and a Gson writer that skips nulls still emits
     * every one of these keys as an object.
     */
    @Expose
    private BooMessagePush msgP = new BooMessagePush();// Push
    @Expose
    private BooMessageUnkown msgUn = new BooMessageUnkown(); // Unkown
    @Expose
    private BooMessageVideo msgVi = new BooMessageVideo();// Video
    @Expose
    private BooMessagePhoto msgPh = new BooMessagePhoto(); // photo
    @Expose
    private BooMessageChat msgCh = new BooMessageChat(); // text
    @Expose
    private BooMessageAt atd = new BooMessageAt(); // at
    @Expose
    private BooMessageGif msgGi = new BooMessageGif(); // gif
    @Expose
    private BooMessageLocation lcd = new BooMessageLocation(); // location
    @Expose
    private BooMessageVoiceNote vnd = new BooMessageVoiceNote();// voice note
    @Expose
    private BooMessageFile msgFi = new BooMessageFile(); // file
    @Expose
    private BooMessageLink wcd = new BooMessageLink(); //link
    @Expose
    private BooMessageCoin msgCo = new BooMessageCoin(); //boocoin
    @Expose
    private BooMessageNameCard ncd = new BooMessageNameCard(); // namecard
    @Expose
    private BooMessageCmd msgCmd = new BooMessageCmd(); // cmd
    @Expose
    private BooMessageExt msgE = new BooMessageExt(); // ext
    @Expose
    private BooMessageBusiness msgB = new BooMessageBusiness(); // business
    @Expose
    private BooMessageSticker msgSK = new BooMessageSticker();
    @Expose
    private BooMessageGameCard gcd = new BooMessageGameCard();
    @Expose
    private BooMessageSystem ssd = new BooMessageSystem();
    @Expose
    private BooMessageGlobalSystem sod = new BooMessageGlobalSystem();
    @Expose
    private BooMessageMiniCard mcd = new BooMessageMiniCard();
    @Expose
    private BooMessageAudioCall acd = new BooMessageAudioCall();
    /**
     * mcf and mnd are reached through getMinisiteChatFormat and getMinisiteNoticeDic, whose names
     * are longer than the keys.
     */
    @Expose
    private MinisiteChatFormat mcf = new MinisiteChatFormat();
    @Expose
    private MinisiteNoticeDic mnd =  new MinisiteNoticeDic();
    @Expose
    private BooMessageGroupPin gpu = new BooMessageGroupPin();

    /**
     * Each accessor pairs a short field with a longer JavaBean name; Gson reads and writes the
     * fields directly by reflection, so these method names never appear in the JSON.
     */
    public int getBoo_message_type() {
        return msgT;
    }

    public void setBoo_message_type(int boo_message_type) {
        this.msgT = boo_message_type;
    }

    public String getBoo_message_from_id() {
        return msgFId;
    }

    public void setBoo_message_from_id(String boo_message_from_id) {
        this.msgFId = boo_message_from_id;
    }

    public String getBoo_message_to_id() {
        return msgTId;
    }

    public void setBoo_message_to_id(String boo_message_to_id) {
        this.msgTId = boo_message_to_id;
    }

    public int getBoo_message_source() {
        return msgS;
    }

    public void setBoo_message_source(int boo_message_source) {
        this.msgS = boo_message_source;
    }

    public String getExt() {
        return e;
    }

    public void setExt(String ext) {
        this.e = ext;
    }

    /**
     * Object getters return the held instance itself, so a caller that edits the returned payload
     * changes this message in place.
     */
    public BooMessagePush getBoo_message_push() {
        return msgP;
    }

    /**
     * Setters store the argument with no null check; passing null replaces the default object,
     * after which the getter returns null and a default Gson writer leaves that key out.
     */
    public void setBoo_message_push(BooMessagePush boo_message_push) {
        this.msgP = boo_message_push;
    }

    public BooMessageUnkown getBoo_message_unkown() {
        return msgUn;
    }

    public void setBoo_message_unkown(BooMessageUnkown boo_message_unkown) {
        this.msgUn = boo_message_unkown;
    }

    public BooMessageVideo getBoo_message_video() {
        return msgVi;
    }

    public void setBoo_message_video(BooMessageVideo boo_message_video) {
        this.msgVi = boo_message_video;
    }

    public BooMessagePhoto getBoo_message_photo() {
        return msgPh;
    }

    public void setBoo_message_photo(BooMessagePhoto booMessagePhoto) {
        this.msgPh = booMessagePhoto;
    }

    public BooMessageChat getBoo_message_chat() {
        return msgCh;
    }

    public void setBoo_message_chat(BooMessageChat boo_message_chat) {
        this.msgCh = boo_message_chat;
    }

    public BooMessageGif getBoo_message_gif() {
        return msgGi;
    }

    public void setBoo_message_gif(BooMessageGif boo_message_gif) {
        this.msgGi = boo_message_gif;
    }

    public BooMessageLocation getBoo_message_location() {
        return lcd;
    }

    public void setBoo_message_location(BooMessageLocation boo_message_location) {
        this.lcd = boo_message_location;
    }

    public BooMessageVoiceNote getBoo_message_voice() {
        return vnd;
    }

    public void setBoo_message_voice(BooMessageVoiceNote boo_message_voice) {
        this.vnd = boo_message_voice;
    }

    public BooMessageFile getBoo_message_file() {
        return msgFi;
    }

    public void setBoo_message_file(BooMessageFile boo_message_file) {
        this.msgFi = boo_message_file;
    }

    public BooMessageLink getBoo_message_link() {
        return wcd;
    }

    public void setBoo_message_link(BooMessageLink boo_message_link) {
        this.wcd = boo_message_link;
    }

    public BooMessageCoin getBoo_message_coin() {
        return msgCo;
    }

    public void setBoo_message_coin(BooMessageCoin boo_message_coin) {
        this.msgCo = boo_message_coin;
    }

    public BooMessageNameCard getBoo_message_name_card() {
        return ncd;
    }

    public void setBoo_message_name_card(BooMessageNameCard boo_message_name_card) {
        this.ncd = boo_message_name_card;
    }

    public BooMessageCmd getBoo_message_cmd() {
        return msgCmd;
    }

    public void setBoo_message_cmd(BooMessageCmd boo_message_cmd) {
        this.msgCmd = boo_message_cmd;
    }

    /**
     * Returns the typed msgE object; the raw String e is read with getExt instead.
     */
    public BooMessageExt getBoo_message_ext() {
        return msgE;
    }

    public void setBoo_message_ext(BooMessageExt boo_message_ext) {
        this.msgE = boo_message_ext;
    }

    public BooMessageBusiness getBoo_message_business() {
        return msgB;
    }

    public void setBoo_message_business(BooMessageBusiness boo_message_business) {
        this.msgB = boo_message_business;
    }

    public String getBoo_from_user_nickname() {
        return msgFUN;
    }

    public void setBoo_from_user_nickname(String boo_from_user_nickname) {
        this.msgFUN = boo_from_user_nickname;
    }

    public String getBoo_from_user_avatar() {
        return msgFUA;
    }

    public void setBoo_from_user_avatar(String boo_from_user_avatar) {
        this.msgFUA = boo_from_user_avatar;
    }

    public String getBoo_from_user_gender() {
        return msgFUG;
    }

    public void setBoo_from_user_gender(String boo_from_user_gender) {
        this.msgFUG = boo_from_user_gender;
    }

    public String getBoo_message_group_name() {
        return msgGN;
    }

    public void setBoo_message_group_name(String boo_message_group_name) {
        this.msgGN = boo_message_group_name;
    }

    public String getBoo_message_group_avatar() {
        return msgGA;
    }

    public void setBoo_message_group_avatar(String boo_message_group_avatar) {
        this.msgGA = boo_message_group_avatar;
    }

    public String getBoo_from_user_username() {
        return msgFUU;
    }

    public void setBoo_from_user_username(String boo_from_user_username) {
        this.msgFUU = boo_from_user_username;
    }

    /**
     * Returns st unchanged, which is the empty default when neither the JSON nor setSendTime
     * supplied a time.
     */
    public String getSendTime() {
        return st;
    }

    public void setSendTime(String st) {
        this.st = st;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMsgId() {
        return id;
    }

    public void setMsgId(String msgId) {
        this.id = msgId;
    }

    public String getVersion() {
        return v;
    }

    public void setVersion(String version) {
        this.v = version;
    }

    public BooMessageSticker getBoo_message_sticker() {
        return msgSK;
    }

    public void setBoo_message_sticker(BooMessageSticker boo_message_sticker) {
        this.msgSK = boo_message_sticker;
    }

    public String getGaid() {
        return gaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    /**
     * Unlike most payload getters, those for gcd, mcd, acd, atd and gpu keep the short key names.
     */
    public BooMessageGameCard getGcd() {
        return gcd;
    }

    public void setGcd(BooMessageGameCard gcd) {
        this.gcd = gcd;
    }

    public BooMessageSystem getBooMessageSystem() {
        return ssd;
    }

    public void setBooMessageSystem(BooMessageSystem booMessageSystem) {
        this.ssd = booMessageSystem;
    }

    /**
     * sod is a BooMessageGlobalSystem from the source.globalsystem package, while ssd behind
     * getBooMessageSystem is the separate BooMessageSystem type; the two slots are independent.
     */
    public BooMessageGlobalSystem getGlobalSystem() {
        return sod;
    }

    public void setGlobalSystem(BooMessageGlobalSystem sod) {
        this.sod = sod;
    }

    public long getSst() {
        return sst;
    }

    public void setSst(long sst) {
        this.sst = sst;
    }

    public BooMessageMiniCard getMcd() {
        return mcd;
    }

    public void setMcd(BooMessageMiniCard mcd) {
        this.mcd = mcd;
    }

    public BooMessageAudioCall getAcd() {
        return acd;
    }

    public void setAcd(BooMessageAudioCall acd) {
        this.acd = acd;
    }

    public BooMessageAt getAtd() {
        return atd;
    }

    public void setAtd(BooMessageAt atd) {
        this.atd = atd;
    }

    public MinisiteChatFormat getMinisiteChatFormat() {
        return this.mcf;
    }

    public void setMinisiteChatFormat(MinisiteChatFormat value) {
        this.mcf = value;
    }

    public MinisiteNoticeDic getMinisiteNoticeDic() {
        return this.mnd;
    }

    public void setMinisiteNoticeDic(MinisiteNoticeDic value) {
        this.mnd = value;
    }

    public BooMessageGroupPin getGpu() {
        return gpu;
    }

    /**
     * Like the other setters, this accepts null and stores the passed object itself rather than a
     * copy.
     */
    public void setGpu(BooMessageGroupPin gpu) {
        this.gpu = gpu;
    }
}
