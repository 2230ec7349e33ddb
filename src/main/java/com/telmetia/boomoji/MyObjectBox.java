/*
 * Describes an ObjectBox database schema of 29 stored types and hands it to a store builder
 * together with each type's entity metadata. builder() first calls getModel(), which walks a
 * ModelBuilder through every entity and property in turn. Each one gets a small local id plus a
 * 64-bit unique id, and the result is serialized to bytes, which become the constructor argument
 * of a new BoxStoreBuilder. builder() then registers the matching __INSTANCE metadata object for
 * the same 29 types, in the same order as the model lists them. The caller receives the builder
 * unopened, no state is kept between calls, and each builder() call rebuilds the model.
 */
package com.telmetia.boomoji;

import com.telmetia.boomoji.Friends.friendhome.FriendGreeting_;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel_;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData_;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.database.StoreSubTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreTypeLocalData_;
import com.telmetia.boomoji.discover.game.model.TabGameModel_;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel_;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel_;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothTypeModel_;
import com.telmetia.boomoji.discover.sticker.model.StickerModel_;
import com.telmetia.boomoji.discover.vrfilm.model.VrFilmModel_;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData_;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData_;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel_;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory_;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo_;
import com.telmetia.boomoji.home.homeunity.model.HomeDesignTypeModel_;
import com.telmetia.boomoji.home.homeunity.model.HomeResItemModel_;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.AppModel_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.DeviceModel_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.SessionModel_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.StatisticsModel_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.UserModel_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Has no fields and only static members, and the code shown never creates an instance. All schema
 * knowledge sits in getModel() and builder(), which have to stay in step with each other and with
 * the entity classes whose metadata types end in an underscore.
 */
public class MyObjectBox {

    /**
     * Returns a builder loaded with the schema but not yet opened; the caller still sets any
     * remaining options and calls build() to open the store. The model bytes and the metadata
     * registered below describe the same 29 types. The entity names written in getModel() are the
     * link between a model entry and its registered metadata, so adding, renaming or dropping a
     * stored type means editing both methods together.
     */
    public static BoxStoreBuilder builder() {
        // getModel() is evaluated anew on every builder() call and nothing is cached in a static
        // field, so each returned builder starts from a freshly built model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each entity() call adds one class's static metadata singleton, which the store uses to
        // create boxes for that class. The first six registrations cover the character and store
        // catalogue tables declared first in getModel().
        builder.entity(CharacterLocalData_.__INSTANCE);
        builder.entity(CharacterSubTypeLocalData_.__INSTANCE);
        builder.entity(CharacterTypeLocalData_.__INSTANCE);
        builder.entity(StoreLocalData_.__INSTANCE);
        builder.entity(StoreSubTypeLocalData_.__INSTANCE);
        builder.entity(StoreTypeLocalData_.__INSTANCE);
        // Registration order copies the order of entity() calls in getModel(), block for block, so
        // a maintainer can check the two lists against each other by position; this group is the
        // game, photo booth, sticker, theatre and VR film tables.
        builder.entity(TabGameModel_.__INSTANCE);
        builder.entity(PhotoBoothItemModel_.__INSTANCE);
        builder.entity(PhotoBoothModel_.__INSTANCE);
        builder.entity(PhotoBoothTypeModel_.__INSTANCE);
        builder.entity(StickerModel_.__INSTANCE);
        builder.entity(ThreaterInfoLocalData_.__INSTANCE);
        builder.entity(ThreatTypeLocalData_.__INSTANCE);
        builder.entity(VrFilmModel_.__INSTANCE);
        // FriendGreeting, GreetingInfo and RecentInfo, registered in this group, each store
        // visible as a boolean, whereas the catalogue tables registered above store visible as an
        // int.
        builder.entity(FriendGreeting_.__INSTANCE);
        builder.entity(ActivityModel_.__INSTANCE);
        builder.entity(GreetingCategory_.__INSTANCE);
        builder.entity(GreetingInfo_.__INSTANCE);
        builder.entity(RecentInfo_.__INSTANCE);
        // Four home resource tables come next; their type and category columns use several
        // different number and string types, so code querying them must use the column type
        // declared for each one in getModel().
        builder.entity(HomeResInfoLocalData_.__INSTANCE);
        builder.entity(HomeResTypeLocalData_.__INSTANCE);
        builder.entity(HomeDesignTypeModel_.__INSTANCE);
        builder.entity(HomeResItemModel_.__INSTANCE);
        // The five statistics types are registered here. StatisticsModel refers to AppModel,
        // DeviceModel, SessionModel and UserModel through to-one properties, so all four targets
        // must be part of the same store for those links to resolve.
        builder.entity(AppModel_.__INSTANCE);
        builder.entity(DeviceModel_.__INSTANCE);
        builder.entity(SessionModel_.__INSTANCE);
        builder.entity(StatisticsModel_.__INSTANCE);
        builder.entity(UserModel_.__INSTANCE);
        // ProfileModel is registered last, matching its place as the final entity built in
        // getModel(). If a type were kept in the model but left out here, or the reverse, the
        // schema bytes and the registered metadata would describe different sets of entities.
        builder.entity(ProfileModel_.__INSTANCE);
        return builder;
    }

    /**
     * Each entity follows the same pattern: entity(name), then id(localId, uid) and
     * lastPropertyId, then its properties, each property(name, type) with id(localId, uid), and
     * finally entityDone(). Type codes follow ObjectBox's property type numbering: 1 boolean, 5
     * int, 6 long, 7 float, 8 double, 9 String, 11 relation. Flag 4 marks a not-null value and is
     * set on the primitive properties, while the String properties carry no flag and may hold
     * null.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id with its uid. 38 and 5510697950000727650L are exactly the
        // pair given to StoreSubTypeLocalData further down, even though that entity is built
        // fifth. A new entity would take id 39 with a fresh uid, and this call would have to move
        // up with it.
        modelBuilder.lastEntityId(38, 5510697950000727650L);
        // Records the highest index id. The only indexes in this model are the four on
        // StatisticsModel's relation properties, numbered 1 to 4, and the pair here is the one
        // attached to userModelToOneId.
        modelBuilder.lastIndexId(4, 7613986102269067273L);
        // Both values are zero because no entity declares a standalone relation. The four links in
        // StatisticsModel are to-one properties, which take index ids rather than relation ids.
        modelBuilder.lastRelationId(0, 0);

            // Entity flag 1 tells the library to create objects of this class through a
            // no-argument constructor, and every entity in this model sets the same flag on the
            // line after its id.
            ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CharacterLocalData");
            // Entity id 26 and its uid identify this table in an existing database independent of
            // its name. lastPropertyId 26 matches selectedColor, the highest property id in the
            // block, so the next property added would take 27. Ids are not in declaration order:
            // subtypeId is 14 while gender, declared later, is 4.
            entityBuilder.id(26, 5385803818370575611L).lastPropertyId(26, 5107729032089224510L);
            entityBuilder.flags(1);
            // Type 6 is long, and flags 5 is 1 + 4, the id bit plus not-null, which makes this
            // property the primary key. Every entity in this model has exactly one property with
            // flags 5, and it is always the first one declared.
            entityBuilder.property("id", 6)
                .id(1, 5530670831960394406L)
                .flags(5)
            ;
            // subtypeId is a String column (type 9), not a number. Nothing in the model links it
            // to the sub-type tables, so any match between them has to be made by queries in the
            // code that reads these objects.
            entityBuilder.property("subtypeId", 9)
                .id(14, 6372779977989896452L);
            // isDefault, size and visible are int columns (type 5) rather than booleans, and each
            // is flagged not-null, so the store always holds a number for them and never null.
            entityBuilder.property("isDefault", 5)
                .id(15, 4803608252954111775L)
                .flags(4)
            ;
            entityBuilder.property("size", 5)
                .id(16, 1078234844973546064L)
                .flags(4)
            ;
            entityBuilder.property("visible", 5)
                .id(17, 6991195235420341515L)
                .flags(4)
            ;
            // gender is a nullable String in this entity; several other entities declare gender or
            // sex as an int, so the same idea is not stored with one column type across the model.
            entityBuilder.property("gender", 9)
                .id(4, 9082232068383670484L);
            entityBuilder.property("resName", 9)
                .id(5, 5383520715135424255L);
            entityBuilder.property("iconUrl", 9)
                .id(2, 2400298260221146192L);
            entityBuilder.property("lastAppVersion", 9)
                .id(18, 1309231994629562416L);
            entityBuilder.property("extraInfo", 9)
                .id(19, 5585784192217446335L);
            entityBuilder.property("uid", 9)
                .id(6, 922401310687885478L);
            entityBuilder.property("order", 5)
                .id(20, 7971929246828528764L)
                .flags(4)
            ;
            entityBuilder.property("resVersion", 9)
                .id(7, 3755900878008806720L);
            entityBuilder.property("showName", 9)
                .id(8, 6397812571400124374L);
            entityBuilder.property("lockType", 5)
                .id(9, 2441306358395449423L)
                .flags(4)
            ;
            entityBuilder.property("lockStatus", 5)
                .id(10, 211285386135668439L)
                .flags(4)
            ;
            entityBuilder.property("u3dType", 5)
                .id(11, 1918573393449668499L)
                .flags(4)
            ;
            // price is a not-null long (type 6) and discount, next, a not-null float (type 7). The
            // same names with the same types appear in StoreLocalData and HomeResInfoLocalData.
            entityBuilder.property("price", 6)
                .id(12, 3436193819198618112L)
                .flags(4)
            ;
            entityBuilder.property("discount", 7)
                .id(13, 1209312545798391652L)
                .flags(4)
            ;
            // The two local path Strings and the remote iconUrl are independent nullable columns;
            // the model keeps nothing consistent between them, which is left to the code that
            // writes these objects.
            entityBuilder.property("localZipPath", 9)
                .id(21, 7837847931184779511L);
            entityBuilder.property("localBundlePath", 9)
                .id(22, 5881424198058086874L);
            entityBuilder.property("categoryType", 9)
                .id(23, 1357471850817973953L);
            entityBuilder.property("resId", 9)
                .id(24, 5091336221659611469L);
            entityBuilder.property("colors", 9)
                .id(25, 507076929091684500L);
            entityBuilder.property("selectedColor", 9)
                .id(26, 5107729032089224510L);
            entityBuilder.entityDone();

            ModelBuilder.EntityBuilder entityBuilder1 = modelBuilder.entity("CharacterSubTypeLocalData");
            // The sub-type table takes entity id 30. Its ten properties are numbered 1 to 10 in
            // declaration order with no gaps, so lastPropertyId 10 is the id of colors, the last
            // one listed.
            entityBuilder1.id(30, 7593788026878797729L).lastPropertyId(10, 8671988843854056032L);
            entityBuilder1.flags(1);
            // The primary key follows the same long-plus-flags-5 pattern as above, while uid at
            // property 3 is an ordinary nullable String column with no key or index of its own.
            entityBuilder1.property("id", 6)
                .id(1, 5080104583577029245L)
                .flags(5)
            ;
            entityBuilder1.property("u3dType", 5)
                .id(2, 6907906252112528055L)
                .flags(4)
            ;
            entityBuilder1.property("uid", 9)
                .id(3, 6008088262184722964L);
            entityBuilder1.property("iconUrl", 9)
                .id(4, 4551495603454209825L);
            entityBuilder1.property("visible", 5)
                .id(5, 852231463777904267L)
                .flags(4)
            ;
            entityBuilder1.property("gender", 9)
                .id(6, 2810836587720206260L);
            entityBuilder1.property("order", 5)
                .id(7, 8737032893074872286L)
                .flags(4)
            ;
            entityBuilder1.property("name", 9)
                .id(8, 90441618638684423L);
            entityBuilder1.property("categoryType", 9)
                .id(9, 5046084017293656418L);
            entityBuilder1.property("colors", 9)
                .id(10, 8671988843854056032L);
            entityBuilder1.entityDone();

            ModelBuilder.EntityBuilder entityBuilder2 = modelBuilder.entity("CharacterTypeLocalData");
            // Entity id 25 with lastPropertyId 14, which is productType, the final property. The
            // fourteen properties run 1 to 14 in declaration order.
            entityBuilder2.id(25, 8454828811837892695L).lastPropertyId(14, 8920639403296776694L);
            entityBuilder2.flags(1);
            entityBuilder2.property("id", 6)
                .id(1, 418674521911263778L)
                .flags(5)
            ;
            entityBuilder2.property("u3dType", 5)
                .id(2, 7301608053295160159L)
                .flags(4)
            ;
            entityBuilder2.property("uid", 9)
                .id(3, 6915175051042390277L);
            entityBuilder2.property("normalIcon", 9)
                .id(4, 1184162831609106363L);
            entityBuilder2.property("visible", 5)
                .id(5, 3680876401833240049L)
                .flags(4)
            ;
            entityBuilder2.property("gender", 9)
                .id(6, 5745147093274267526L);
            entityBuilder2.property("extraInfo", 9)
                .id(7, 5667575416875107290L);
            entityBuilder2.property("pressedIcon", 9)
                .id(8, 6296176909066808866L);
            entityBuilder2.property("order", 5)
                .id(9, 1050078977885700897L)
                .flags(4)
            ;
            entityBuilder2.property("name", 9)
                .id(10, 5639295681621963097L);
            // localNormalIconPath and localPressedIconPath sit beside the remote normalIcon and
            // pressedIcon Strings as separate nullable columns with ids 11 and 12.
            entityBuilder2.property("localNormalIconPath", 9)
                .id(11, 7105627644839788689L);
            entityBuilder2.property("localPressedIconPath", 9)
                .id(12, 7920707986903889347L);
            entityBuilder2.property("categoryType", 9)
                .id(13, 216632807175321537L);
            // productType is the only int here beyond the shared u3dType, visible and order
            // columns. As property 14 it carries the highest id, which is what lastPropertyId
            // above repeats.
            entityBuilder2.property("productType", 5)
                .id(14, 8920639403296776694L)
                .flags(4)
            ;
            entityBuilder2.entityDone();

            ModelBuilder.EntityBuilder entityBuilder3 = modelBuilder.entity("StoreLocalData");
            // Entity id 27 with lastPropertyId 26. The property ids skip 20, which is allowed
            // because a property is identified by its id and uid rather than by its position. The
            // highest id, 26, belongs to colors rather than to the last-declared property, so
            // lastPropertyId follows the largest number, not the final line.
            entityBuilder3.id(27, 4710264402484844084L).lastPropertyId(26, 3550910179937676697L);
            entityBuilder3.flags(1);
            entityBuilder3.property("id", 6)
                .id(1, 5482607339749871484L)
                .flags(5)
            ;
            entityBuilder3.property("subtypeId", 9)
                .id(2, 852094673790898125L);
            entityBuilder3.property("isDefault", 5)
                .id(3, 8996801760455157105L)
                .flags(4)
            ;
            entityBuilder3.property("size", 5)
                .id(4, 758627472943420241L)
                .flags(4)
            ;
            entityBuilder3.property("visible", 5)
                .id(5, 5927427917594332841L)
                .flags(4)
            ;
            entityBuilder3.property("gender", 9)
                .id(6, 4567366295693195750L);
            entityBuilder3.property("resName", 9)
                .id(7, 4173303185529589554L);
            entityBuilder3.property("iconUrl", 9)
                .id(8, 182993620396945528L);
            entityBuilder3.property("lastAppVersion", 9)
                .id(9, 8224609271679277145L);
            entityBuilder3.property("extraInfo", 9)
                .id(10, 7347913021701352105L);
            entityBuilder3.property("uid", 9)
                .id(11, 1173278965323586831L);
            entityBuilder3.property("order", 5)
                .id(12, 1142060027463710418L)
                .flags(4)
            ;
            entityBuilder3.property("resVersion", 9)
                .id(13, 9088674212022044503L);
            entityBuilder3.property("showName", 9)
                .id(14, 2979485762916839975L);
            entityBuilder3.property("lockType", 5)
                .id(15, 5552116100726061412L)
                .flags(4)
            ;
            entityBuilder3.property("lockStatus", 5)
                .id(16, 6973401568644505229L)
                .flags(4)
            ;
            entityBuilder3.property("u3dType", 5)
                .id(17, 7001085398220357191L)
                .flags(4)
            ;
            entityBuilder3.property("price", 6)
                .id(18, 4614400435380305730L)
                .flags(4)
            ;
            // status takes id 25 although it is declared between price (18) and discount (19).
            // Reordering these lines does not change what is stored, as long as each id and uid
            // stays attached to its name.
            entityBuilder3.property("status", 5)
                .id(25, 898826372436844845L)
                .flags(4)
            ;
            entityBuilder3.property("discount", 7)
                .id(19, 1141718842165696699L)
                .flags(4)
            ;
            entityBuilder3.property("localZipPath", 9)
                .id(21, 9130331374926477988L);
            entityBuilder3.property("localBundlePath", 9)
                .id(22, 6299875790914834073L);
            entityBuilder3.property("resId", 9)
                .id(23, 5672769782578705933L);
            entityBuilder3.property("colors", 9)
                .id(26, 3550910179937676697L);
            // isFromChacater is an int (type 5), not a boolean. Its id 24 is below that of colors
            // (26) even though it is declared last, so it does not affect lastPropertyId.
            entityBuilder3.property("isFromChacater", 5)
                .id(24, 8569618136546744741L)
                .flags(4)
            ;
            entityBuilder3.entityDone();

            ModelBuilder.EntityBuilder entityBuilder4 = modelBuilder.entity("StoreSubTypeLocalData");
            // This entity holds the highest entity id in the model, 38, so its id and uid are the
            // pair repeated by lastEntityId at the top of getModel(). Giving any entity a larger
            // id would require raising that call as well.
            entityBuilder4.id(38, 5510697950000727650L).lastPropertyId(10, 7043488932050755360L);
            entityBuilder4.flags(1);
            // Ten properties follow, numbered 1 to 10 in declaration order, with the same names
            // and types as CharacterSubTypeLocalData but their own uids, so the two remain
            // separate tables.
            entityBuilder4.property("id", 6)
                .id(1, 4295832162444333682L)
                .flags(5)
            ;
            entityBuilder4.property("u3dType", 5)
                .id(2, 15892898760867447L)
                .flags(4)
            ;
            entityBuilder4.property("uid", 9)
                .id(3, 3282970010778092743L);
            entityBuilder4.property("iconUrl", 9)
                .id(4, 5417183895586232257L);
            entityBuilder4.property("visible", 5)
                .id(5, 573565250914926301L)
                .flags(4)
            ;
            entityBuilder4.property("gender", 9)
                .id(6, 7492051894652910918L);
            entityBuilder4.property("order", 5)
                .id(7, 6729963069677358279L)
                .flags(4)
            ;
            entityBuilder4.property("name", 9)
                .id(8, 8319345248228568596L);
            entityBuilder4.property("categoryType", 9)
                .id(9, 6649943195789062176L);
            entityBuilder4.property("colors", 9)
                .id(10, 7043488932050755360L);
            entityBuilder4.entityDone();

            ModelBuilder.EntityBuilder entityBuilder5 = modelBuilder.entity("StoreTypeLocalData");
            // Entity id 28 with lastPropertyId 15. The first fourteen properties repeat
            // CharacterTypeLocalData's names and types in the same order, and isFromChacater is
            // added as property 15. The uids differ throughout, so each keeps its own stored data.
            entityBuilder5.id(28, 1501287944850232810L).lastPropertyId(15, 7713007542307206773L);
            entityBuilder5.flags(1);
            entityBuilder5.property("id", 6)
                .id(1, 3894011137946513022L)
                .flags(5)
            ;
            entityBuilder5.property("u3dType", 5)
                .id(2, 4393713756994858928L)
                .flags(4)
            ;
            entityBuilder5.property("uid", 9)
                .id(3, 3706583077590054990L);
            entityBuilder5.property("normalIcon", 9)
                .id(4, 8625672364484781692L);
            entityBuilder5.property("visible", 5)
                .id(5, 3284223253587094967L)
                .flags(4)
            ;
            entityBuilder5.property("gender", 9)
                .id(6, 7445957433811328101L);
            entityBuilder5.property("extraInfo", 9)
                .id(7, 7559088383456372822L);
            entityBuilder5.property("pressedIcon", 9)
                .id(8, 7448129733620559347L);
            entityBuilder5.property("order", 5)
                .id(9, 34889600495418311L)
                .flags(4)
            ;
            entityBuilder5.property("name", 9)
                .id(10, 1137029371290429633L);
            entityBuilder5.property("localNormalIconPath", 9)
                .id(11, 4531552542256323876L);
            entityBuilder5.property("localPressedIconPath", 9)
                .id(12, 2282354214640499390L);
            entityBuilder5.property("categoryType", 9)
                .id(13, 916979603086356491L);
            entityBuilder5.property("productType", 5)
                .id(14, 4272674173489475960L)
                .flags(4)
            ;
            entityBuilder5.property("isFromChacater", 5)
                .id(15, 7713007542307206773L)
                .flags(4)
            ;
            entityBuilder5.entityDone();

            ModelBuilder.EntityBuilder entityBuilder6 = modelBuilder.entity("TabGameModel");
            // Entity id 37 with lastPropertyId 16, the id of circleIcon. The sixteen ids are all
            // in use, but not in declaration order.
            entityBuilder6.id(37, 4681070184054660805L).lastPropertyId(16, 1967974560120049316L);
            entityBuilder6.flags(1);
            entityBuilder6.property("id", 6)
                .id(1, 6181681592300412730L)
                .flags(5)
            ;
            entityBuilder6.property("uid", 9)
                .id(2, 6888894284972752199L);
            entityBuilder6.property("gameId", 9)
                .id(3, 8872989934037004182L);
            entityBuilder6.property("gameName", 9)
                .id(4, 1669640117080978295L);
            entityBuilder6.property("gameType", 9)
                .id(5, 2961273785365154538L);
            entityBuilder6.property("icon", 9)
                .id(6, 4184220668960513473L);
            entityBuilder6.property("bdZip", 9)
                .id(7, 6041693106795804567L);
            entityBuilder6.property("h5Zip", 9)
                .id(8, 1823517138800479249L);
            // resVersion is an int here (type 5), while the character, store and theatre tables
            // store resVersion as a String, so code comparing versions across entities has to
            // convert between the two.
            entityBuilder6.property("resVersion", 5)
                .id(9, 7159509195494609262L)
                .flags(4)
            ;
            entityBuilder6.property("lastSupAppVersion", 9)
                .id(10, 3817675252198126252L);
            entityBuilder6.property("status", 5)
                .id(11, 6564878399357124819L)
                .flags(4)
            ;
            entityBuilder6.property("order", 5)
                .id(12, 6967528686422084024L)
                .flags(4)
            ;
            // circleIcon takes id 16, the highest, although it is declared before bd_md5 (13),
            // h5_md5 (14) and is_landscape (15). is_landscape is a String rather than a boolean.
            entityBuilder6.property("circleIcon", 9)
                .id(16, 1967974560120049316L);
            entityBuilder6.property("bd_md5", 9)
                .id(13, 3046113281599477875L);
            entityBuilder6.property("h5_md5", 9)
                .id(14, 8106994065629452715L);
            entityBuilder6.property("is_landscape", 9)
                .id(15, 8451903313391662900L);
            entityBuilder6.entityDone();

            ModelBuilder.EntityBuilder entityBuilder7 = modelBuilder.entity("PhotoBoothItemModel");
            // Entity id 12 with lastPropertyId 26, which belongs to sex, declared seventh. Ids 1
            // to 26 are all used.
            entityBuilder7.id(12, 5522400392931320733L).lastPropertyId(26, 4078554602747365693L);
            entityBuilder7.flags(1);
            // The primary key here is photoboothId (long, flags 5). The property literally named
            // id is an ordinary nullable String at 2, so lookups by the store's own id go through
            // photoboothId. PhotoBoothModel, VrFilmModel, HomeResItemModel and ProfileModel use
            // the same layout with their own key names.
            entityBuilder7.property("photoboothId", 6)
                .id(1, 344622488028411101L)
                .flags(5)
            ;
            entityBuilder7.property("id", 9)
                .id(2, 5684563139640582599L);
            entityBuilder7.property("downloadUrl", 9)
                .id(3, 4907848815279151820L);
            entityBuilder7.property("showName", 9)
                .id(4, 6267661055428680609L);
            entityBuilder7.property("resId", 9)
                .id(5, 760524076351173186L);
            entityBuilder7.property("resVersion", 5)
                .id(6, 6556285225858526683L)
                .flags(4)
            ;
            // sex is a not-null int with id 26, unlike the gender String columns in the character
            // and store tables.
            entityBuilder7.property("sex", 5)
                .id(26, 4078554602747365693L)
                .flags(4)
            ;
            entityBuilder7.property("resName", 9)
                .id(7, 2956329592178273974L);
            // size is a long (type 6) here, as is order further down, whereas the character and
            // store tables use int (type 5) for both.
            entityBuilder7.property("size", 6)
                .id(8, 1529062476658851204L)
                .flags(4)
            ;
            entityBuilder7.property("lastSupAppVersion", 9)
                .id(9, 2904631262987242830L);
            entityBuilder7.property("extraInfo", 9)
                .id(10, 5456268593600513082L);
            entityBuilder7.property("order", 6)
                .id(11, 4424869932597213543L)
                .flags(4)
            ;
            entityBuilder7.property("lock_type", 5)
                .id(12, 2134721150201796119L)
                .flags(4)
            ;
            entityBuilder7.property("iconUrl", 9)
                .id(13, 510193751866707357L);
            entityBuilder7.property("type", 9)
                .id(14, 3087142171526490334L);
            entityBuilder7.property("localPath", 9)
                .id(15, 8076604080887227454L);
            entityBuilder7.property("localZipPath", 9)
                .id(16, 1251154981679942478L);
            entityBuilder7.property("localGifPath", 9)
                .id(17, 1988010442840674155L);
            entityBuilder7.property("localSequencePath", 9)
                .id(18, 2729135853572390253L);
            entityBuilder7.property("firstSequencePath", 9)
                .id(19, 4802138589672058636L);
            // temp1 to temp5 are five nullable String columns with consecutive ids 20 to 24; the
            // model gives them no meaning beyond their names.
            entityBuilder7.property("temp1", 9)
                .id(20, 6070301852285282987L);
            entityBuilder7.property("temp2", 9)
                .id(21, 7273497026203971844L);
            entityBuilder7.property("temp3", 9)
                .id(22, 7899738768599263074L);
            entityBuilder7.property("temp4", 9)
                .id(23, 4576383237202634313L);
            entityBuilder7.property("temp5", 9)
                .id(24, 4454767476531698989L);
            entityBuilder7.property("status", 5)
                .id(25, 1009174537851469289L)
                .flags(4)
            ;
            entityBuilder7.entityDone();

            ModelBuilder.EntityBuilder entityBuilder8 = modelBuilder.entity("PhotoBoothModel");
            // Entity id 14 with lastPropertyId 29, while the largest property id in this block is
            // 28 (configFile). The declared value only has to be at least the largest id in use,
            // and the next property added would take 30.
            entityBuilder8.id(14, 4093984805282274902L).lastPropertyId(29, 2757615824139291981L);
            entityBuilder8.flags(1);
            entityBuilder8.property("photoboothmodelId", 6)
                .id(1, 4918586562288772158L)
                .flags(5)
            ;
            entityBuilder8.property("id", 9)
                .id(2, 5487814962550688775L);
            entityBuilder8.property("order", 6)
                .id(12, 7430422966911437017L)
                .flags(4)
            ;
            entityBuilder8.property("extraInfo", 9)
                .id(11, 2198063271273974282L);
            entityBuilder8.property("lock_type", 5)
                .id(13, 3285559256638434318L)
                .flags(4)
            ;
            entityBuilder8.property("showName", 9)
                .id(4, 5913025801127528679L);
            entityBuilder8.property("lastSupAppVersion", 9)
                .id(10, 3195180878722822671L);
            entityBuilder8.property("iconUrl", 9)
                .id(14, 1947049227142544040L);
            // category is a not-null long with id 27, and configFile, next, a String with id 28;
            // these are the two highest property ids in this entity.
            entityBuilder8.property("category", 6)
                .id(27, 2452802451482781575L)
                .flags(4)
            ;
            entityBuilder8.property("configFile", 9)
                .id(28, 8813541896526727173L);
            entityBuilder8.property("resId", 9)
                .id(5, 785203170645226731L);
            entityBuilder8.property("resVersion", 5)
                .id(6, 4219093053826180539L)
                .flags(4)
            ;
            entityBuilder8.property("sex", 5)
                .id(7, 8461750734531243857L)
                .flags(4)
            ;
            entityBuilder8.property("downloadUrl", 9)
                .id(3, 5916207821613469855L);
            entityBuilder8.property("resName", 9)
                .id(8, 548111781594373756L);
            entityBuilder8.property("size", 6)
                .id(9, 6693344567664806292L)
                .flags(4)
            ;
            entityBuilder8.property("type", 9)
                .id(15, 9178478167288227850L);
            entityBuilder8.property("localPath", 9)
                .id(16, 1875525752025195020L);
            entityBuilder8.property("localZipPath", 9)
                .id(17, 2334174759468584797L);
            entityBuilder8.property("localGifPath", 9)
                .id(18, 8821728952428426537L);
            entityBuilder8.property("localSequencePath", 9)
                .id(19, 6719394441385183073L);
            entityBuilder8.property("firstSequencePath", 9)
                .id(20, 9115082000233982836L);
            entityBuilder8.property("temp1", 9)
                .id(21, 2615549581010227662L);
            entityBuilder8.property("temp2", 9)
                .id(22, 8894223092268559436L);
            entityBuilder8.property("temp3", 9)
                .id(23, 372230756350131112L);
            entityBuilder8.property("temp4", 9)
                .id(24, 6189189440940168235L);
            entityBuilder8.property("temp5", 9)
                .id(25, 6346019162684182155L);
            entityBuilder8.property("status", 5)
                .id(26, 3828909602694511387L)
                .flags(4)
            ;
            entityBuilder8.entityDone();

            ModelBuilder.EntityBuilder entityBuilder9 = modelBuilder.entity("PhotoBoothTypeModel");
            // Entity id 13 with eight properties numbered 1 to 8 in declaration order, so
            // lastPropertyId 8 is sex. order is a long and sex an int, and typeId is a String kept
            // apart from the long primary key.
            entityBuilder9.id(13, 2945890225277440302L).lastPropertyId(8, 4306935905192829197L);
            entityBuilder9.flags(1);
            entityBuilder9.property("id", 6)
                .id(1, 2864920841067685452L)
                .flags(5)
            ;
            entityBuilder9.property("typeId", 9)
                .id(2, 2090228600496676079L);
            entityBuilder9.property("type", 9)
                .id(3, 6177795720150106487L);
            entityBuilder9.property("normalImgUrl", 9)
                .id(4, 7555344716731683978L);
            entityBuilder9.property("pressImgUrl", 9)
                .id(5, 5497964949328705445L);
            entityBuilder9.property("order", 6)
                .id(6, 3173107201096705820L)
                .flags(4)
            ;
            entityBuilder9.property("extraInfo", 9)
                .id(7, 8685279172100391514L);
            entityBuilder9.property("sex", 5)
                .id(8, 4306935905192829197L)
                .flags(4)
            ;
            entityBuilder9.entityDone();

            ModelBuilder.EntityBuilder entityBuilder10 = modelBuilder.entity("StickerModel");
            // Entity id 10 with lastPropertyId 21. resId (19), showOrder (20) and lock_type (21)
            // carry the top ids although they are spread through the list, and the last of them is
            // what lastPropertyId repeats.
            entityBuilder10.id(10, 2309494891654641372L).lastPropertyId(21, 1315362738930345910L);
            entityBuilder10.flags(1);
            // Unlike the photo booth entities, the primary key here is named id, and stickerId is
            // a separate nullable String.
            entityBuilder10.property("id", 6)
                .id(1, 2098017765476941811L)
                .flags(5)
            ;
            entityBuilder10.property("stickerId", 9)
                .id(2, 651005461324499418L);
            entityBuilder10.property("resId", 9)
                .id(19, 8563067877605751624L);
            entityBuilder10.property("downloadUrl", 9)
                .id(3, 6688197404054268909L);
            entityBuilder10.property("showName", 9)
                .id(4, 8084607581324822152L);
            entityBuilder10.property("sex", 5)
                .id(5, 1609847713031976921L)
                .flags(4)
            ;
            entityBuilder10.property("resVersion", 5)
                .id(6, 453182235189528610L)
                .flags(4)
            ;
            entityBuilder10.property("resName", 9)
                .id(7, 1650244421112403658L);
            entityBuilder10.property("size", 6)
                .id(8, 2058548174402054934L)
                .flags(4)
            ;
            entityBuilder10.property("lastSupAppVersion", 9)
                .id(9, 1938097369275095374L);
            entityBuilder10.property("extraInfo", 9)
                .id(10, 955594836384994495L);
            entityBuilder10.property("lock_type", 5)
                .id(21, 1315362738930345910L)
                .flags(4)
            ;
            entityBuilder10.property("order", 6)
                .id(11, 8412874003810027050L)
                .flags(4)
            ;
            entityBuilder10.property("type", 9)
                .id(12, 6850396471312031943L);
            entityBuilder10.property("localPath", 9)
                .id(13, 9176512616350555534L);
            entityBuilder10.property("localZipPath", 9)
                .id(14, 6206996725425248811L);
            entityBuilder10.property("localGifPath", 9)
                .id(15, 7650757242555312966L);
            entityBuilder10.property("localSequencePath", 9)
                .id(16, 7525357487021022084L);
            entityBuilder10.property("firstSequencePath", 9)
                .id(17, 5204025369966422819L);
            entityBuilder10.property("status", 5)
                .id(18, 6321524393757195067L)
                .flags(4)
            ;
            // showOrder is a second not-null long alongside order (11). The two are separate
            // columns, so ordering by one ignores the other.
            entityBuilder10.property("showOrder", 6)
                .id(20, 5624774416145177265L)
                .flags(4)
            ;
            entityBuilder10.entityDone();

            ModelBuilder.EntityBuilder entityBuilder11 = modelBuilder.entity("ThreaterInfoLocalData");
            // Entity id 34 with lastPropertyId 22, the id of status, declared last. resVersion is
            // a String here, as in the character tables, and userCount an int with id 21.
            entityBuilder11.id(34, 7438613198449410529L).lastPropertyId(22, 797278136562463327L);
            entityBuilder11.flags(1);
            entityBuilder11.property("id", 6)
                .id(1, 7857882760759398439L)
                .flags(5)
            ;
            entityBuilder11.property("isDefault", 5)
                .id(2, 6868668354024826473L)
                .flags(4)
            ;
            entityBuilder11.property("size", 5)
                .id(3, 1466062474548084748L)
                .flags(4)
            ;
            entityBuilder11.property("visible", 5)
                .id(4, 1768333611348695893L)
                .flags(4)
            ;
            entityBuilder11.property("gender", 9)
                .id(5, 7636951599539822922L);
            entityBuilder11.property("resId", 9)
                .id(6, 2973778125550176834L);
            entityBuilder11.property("resName", 9)
                .id(7, 4260949983827999600L);
            entityBuilder11.property("iconUrl", 9)
                .id(8, 2151266789090971082L);
            entityBuilder11.property("lastAppVersion", 9)
                .id(9, 5371428211189734745L);
            entityBuilder11.property("extraInfo", 9)
                .id(10, 2462870805710373581L);
            entityBuilder11.property("uid", 9)
                .id(11, 7615029687740314871L);
            entityBuilder11.property("order", 5)
                .id(12, 9215399933374993356L)
                .flags(4)
            ;
            entityBuilder11.property("resVersion", 9)
                .id(13, 7967569775630242698L);
            entityBuilder11.property("showName", 9)
                .id(14, 4011507183293866577L);
            entityBuilder11.property("lockType", 5)
                .id(15, 6471521740047960484L)
                .flags(4)
            ;
            entityBuilder11.property("lockStatus", 5)
                .id(16, 3792369977182358235L)
                .flags(4)
            ;
            // threaterInfoTypeUid is a plain String column. Nothing in the model ties it to
            // ThreatTypeLocalData's uid, so any lookup between the two is a query made by the
            // calling code.
            entityBuilder11.property("threaterInfoTypeUid", 9)
                .id(17, 1766526809491786274L);
            entityBuilder11.property("userCount", 5)
                .id(21, 2924535351435972119L)
                .flags(4)
            ;
            entityBuilder11.property("temp1", 9)
                .id(18, 338378518640162152L);
            entityBuilder11.property("localPath", 9)
                .id(19, 878327617701093516L);
            entityBuilder11.property("localZipPath", 9)
                .id(20, 8821205185463402116L);
            entityBuilder11.property("status", 5)
                .id(22, 797278136562463327L)
                .flags(4)
            ;
            entityBuilder11.entityDone();

            ModelBuilder.EntityBuilder entityBuilder12 = modelBuilder.entity("ThreatTypeLocalData");
            // Entity id 33 with lastPropertyId 11, which is categoryType. The first ten properties
            // repeat the first ten of CharacterTypeLocalData in the same order and with the same
            // types, under their own uids.
            entityBuilder12.id(33, 8457737588469624601L).lastPropertyId(11, 8442374064314805158L);
            entityBuilder12.flags(1);
            entityBuilder12.property("id", 6)
                .id(1, 370602317862018218L)
                .flags(5)
            ;
            entityBuilder12.property("u3dType", 5)
                .id(2, 9200603791948960682L)
                .flags(4)
            ;
            entityBuilder12.property("uid", 9)
                .id(3, 6278765021432242746L);
            entityBuilder12.property("normalIcon", 9)
                .id(4, 6397713523860892263L);
            entityBuilder12.property("visible", 5)
                .id(5, 3895152947032140614L)
                .flags(4)
            ;
            entityBuilder12.property("gender", 9)
                .id(6, 9206708805772965058L);
            entityBuilder12.property("extraInfo", 9)
                .id(7, 7806589347128760193L);
            entityBuilder12.property("pressedIcon", 9)
                .id(8, 7004296194926609518L);
            entityBuilder12.property("order", 5)
                .id(9, 3752708493667868118L)
                .flags(4)
            ;
            entityBuilder12.property("name", 9)
                .id(10, 7037762055687046670L);
            entityBuilder12.property("categoryType", 9)
                .id(11, 8442374064314805158L);
            entityBuilder12.entityDone();

            ModelBuilder.EntityBuilder entityBuilder13 = modelBuilder.entity("VrFilmModel");
            // Entity id 11 with lastPropertyId 26, the id of gender. The primary key is vrfilmId,
            // and id at property 2 is a nullable String.
            entityBuilder13.id(11, 8859388235431408750L).lastPropertyId(26, 1288318241183033570L);
            entityBuilder13.flags(1);
            entityBuilder13.property("vrfilmId", 6)
                .id(1, 9207275800514410506L)
                .flags(5)
            ;
            entityBuilder13.property("id", 9)
                .id(2, 2988151706884468356L);
            entityBuilder13.property("downloadUrl", 9)
                .id(3, 7315800025946098548L);
            entityBuilder13.property("showName", 9)
                .id(4, 7775302442498280783L);
            entityBuilder13.property("resId", 9)
                .id(5, 9125164972061312931L);
            entityBuilder13.property("resVersion", 5)
                .id(6, 2397529239026923174L)
                .flags(4)
            ;
            entityBuilder13.property("resName", 9)
                .id(7, 3567347624850639626L);
            entityBuilder13.property("size", 6)
                .id(8, 7135984445455737536L)
                .flags(4)
            ;
            entityBuilder13.property("lastSupAppVersion", 9)
                .id(9, 3611951495820046986L);
            entityBuilder13.property("extraInfo", 9)
                .id(10, 1388234991895102848L);
            entityBuilder13.property("order", 6)
                .id(11, 8985386275148577071L)
                .flags(4)
            ;
            entityBuilder13.property("lock_type", 5)
                .id(12, 7273059643083659334L)
                .flags(4)
            ;
            // lockStatus, visible and gender take ids 24 to 26 and are declared right after
            // lock_type (12). Both lock_type and lockStatus exist in this entity, and the store
            // matches each by its exact name.
            entityBuilder13.property("lockStatus", 5)
                .id(24, 6838027945336399483L)
                .flags(4)
            ;
            entityBuilder13.property("visible", 5)
                .id(25, 6097262979158739203L)
                .flags(4)
            ;
            // gender is a not-null int here (type 5), while CharacterLocalData and
            // ThreaterInfoLocalData store gender as a String, so code reading each entity has to
            // use the type declared for it.
            entityBuilder13.property("gender", 5)
                .id(26, 1288318241183033570L)
                .flags(4)
            ;
            entityBuilder13.property("iconUrl", 9)
                .id(13, 41478339243320933L);
            entityBuilder13.property("userCount", 5)
                .id(14, 6409890961216443160L)
                .flags(4)
            ;
            entityBuilder13.property("type", 9)
                .id(15, 6205933239956084468L);
            entityBuilder13.property("localPath", 9)
                .id(16, 3826196543923372412L);
            entityBuilder13.property("localZipPath", 9)
                .id(17, 8614396455108924405L);
            entityBuilder13.property("temp1", 9)
                .id(18, 2165460129282967637L);
            entityBuilder13.property("temp2", 9)
                .id(19, 1862894710054471751L);
            entityBuilder13.property("temp3", 9)
                .id(20, 6260035717575264347L);
            entityBuilder13.property("temp4", 9)
                .id(21, 2417636765047316527L);
            entityBuilder13.property("temp5", 9)
                .id(22, 1203128865604655268L);
            entityBuilder13.property("status", 5)
                .id(23, 7180572219873692341L)
                .flags(4)
            ;
            entityBuilder13.entityDone();

            ModelBuilder.EntityBuilder entityBuilder14 = modelBuilder.entity("FriendGreeting");
            // Entity id 22 with lastPropertyId 11, the id of localVoicePath. The eleven properties
            // are numbered 1 to 11 in declaration order.
            entityBuilder14.id(22, 691547974179879293L).lastPropertyId(11, 2795689894762620219L);
            entityBuilder14.flags(1);
            entityBuilder14.property("id", 6)
                .id(1, 4838775529739132614L)
                .flags(5)
            ;
            entityBuilder14.property("booid", 9)
                .id(2, 6734111224549357968L);
            entityBuilder14.property("greetingId", 9)
                .id(3, 3396789942114638749L);
            entityBuilder14.property("res_name", 9)
                .id(4, 898912590342493955L);
            entityBuilder14.property("voice", 9)
                .id(5, 6709003716615368487L);
            entityBuilder14.property("sort", 5)
                .id(6, 5357218927229118104L)
                .flags(4)
            ;
            entityBuilder14.property("show_name", 9)
                .id(7, 6355033393686094220L);
            // visible is type 1, a not-null boolean, so these objects hold true or false here
            // rather than the int visible column of the catalogue tables.
            entityBuilder14.property("visible", 1)
                .id(8, 5023048532669751439L)
                .flags(4)
            ;
            entityBuilder14.property("localPath", 9)
                .id(9, 3434091192706724840L);
            entityBuilder14.property("localZipPath", 9)
                .id(10, 2753210118140002163L);
            entityBuilder14.property("localVoicePath", 9)
                .id(11, 2795689894762620219L);
            entityBuilder14.entityDone();

            ModelBuilder.EntityBuilder entityBuilder15 = modelBuilder.entity("ActivityModel");
            // Entity id 23 with six properties numbered 1 to 6 in order, so lastPropertyId 6 is
            // url.
            entityBuilder15.id(23, 749634665316614966L).lastPropertyId(6, 3547865187496634326L);
            entityBuilder15.flags(1);
            entityBuilder15.property("id", 6)
                .id(1, 1184110729352074843L)
                .flags(5)
            ;
            entityBuilder15.property("uid", 9)
                .id(2, 6368232245702349487L);
            entityBuilder15.property("name", 9)
                .id(3, 1930092251333251399L);
            // updateTime and createTime are not-null longs, so both always hold a number even when
            // the object never set them.
            entityBuilder15.property("updateTime", 6)
                .id(4, 5700204865945594524L)
                .flags(4)
            ;
            entityBuilder15.property("createTime", 6)
                .id(5, 7278568160306670641L)
                .flags(4)
            ;
            entityBuilder15.property("url", 9)
                .id(6, 3547865187496634326L);
            entityBuilder15.entityDone();

            ModelBuilder.EntityBuilder entityBuilder16 = modelBuilder.entity("GreetingCategory");
            // Entity id 18 with lastPropertyId 9. activityId is declared fifth but has id 9, the
            // highest, which is why lastPropertyId points at it. categoryType and gender are ints
            // here, unlike the String categoryType and gender of the character tables.
            entityBuilder16.id(18, 601709909573270123L).lastPropertyId(9, 4164176202471777949L);
            entityBuilder16.flags(1);
            entityBuilder16.property("id", 6)
                .id(1, 3850792376871786689L)
                .flags(5)
            ;
            entityBuilder16.property("name", 9)
                .id(2, 3092008294510129210L);
            entityBuilder16.property("categoryType", 5)
                .id(3, 7539813448180072201L)
                .flags(4)
            ;
            entityBuilder16.property("activityName", 9)
                .id(4, 2581171170810771567L);
            entityBuilder16.property("activityId", 9)
                .id(9, 4164176202471777949L);
            entityBuilder16.property("gender", 5)
                .id(5, 7851990832466716600L)
                .flags(4)
            ;
            entityBuilder16.property("uid", 9)
                .id(6, 7601425395656114749L);
            entityBuilder16.property("order", 5)
                .id(7, 8062333246220427982L)
                .flags(4)
            ;
            entityBuilder16.property("extraInfo", 9)
                .id(8, 1321655980191353128L);
            entityBuilder16.entityDone();

            ModelBuilder.EntityBuilder entityBuilder17 = modelBuilder.entity("GreetingInfo");
            // Entity id 17 with lastPropertyId 33, which is isShow. Ids from 1 to 33 are used
            // except 23, 24, 25 and 32. Declaration order does not matter for storage: greetingId,
            // with id 21, is declared second.
            entityBuilder17.id(17, 8927029781347737330L).lastPropertyId(33, 1418835558905519067L);
            entityBuilder17.flags(1);
            entityBuilder17.property("id", 6)
                .id(1, 8097777985264409503L)
                .flags(5)
            ;
            entityBuilder17.property("greetingId", 9)
                .id(21, 81581328338701624L);
            entityBuilder17.property("sort", 5)
                .id(22, 7974108965383018199L)
                .flags(4)
            ;
            entityBuilder17.property("visible", 1)
                .id(31, 3367182086379231861L)
                .flags(4)
            ;
            entityBuilder17.property("voiceUrl", 9)
                .id(26, 6224450625757776829L);
            entityBuilder17.property("greetingType", 9)
                .id(28, 3342126616194373107L);
            entityBuilder17.property("uid", 9)
                .id(2, 1500816138263848738L);
            entityBuilder17.property("categoryId", 9)
                .id(3, 1269453092221105521L);
            entityBuilder17.property("icon", 9)
                .id(4, 8588442756851829987L);
            entityBuilder17.property("gender", 5)
                .id(5, 7579201585183400081L)
                .flags(4)
            ;
            entityBuilder17.property("showName", 9)
                .id(6, 1921528350090332901L);
            entityBuilder17.property("resName", 9)
                .id(7, 3718302110879175815L);
            entityBuilder17.property("url", 9)
                .id(8, 1862581919477674318L);
            entityBuilder17.property("lastVersion", 9)
                .id(9, 6695513183157947788L);
            entityBuilder17.property("resVersion", 5)
                .id(10, 6268437037535104104L)
                .flags(4)
            ;
            entityBuilder17.property("lockType", 5)
                .id(11, 5768890723610982731L)
                .flags(4)
            ;
            entityBuilder17.property("lockStatus", 5)
                .id(12, 8728445242545000103L)
                .flags(4)
            ;
            entityBuilder17.property("order", 5)
                .id(13, 4180916405103669277L)
                .flags(4)
            ;
            entityBuilder17.property("tip", 9)
                .id(29, 5408526097495194740L);
            entityBuilder17.property("extraInfo", 9)
                .id(14, 6308440123891004612L);
            entityBuilder17.property("localPath", 9)
                .id(15, 5008069239835648256L);
            entityBuilder17.property("localZipPath", 9)
                .id(16, 3054394979341828334L);
            entityBuilder17.property("localGifPath", 9)
                .id(17, 7520237194891323109L);
            entityBuilder17.property("localSequencePath", 9)
                .id(18, 8539150911534056306L);
            entityBuilder17.property("localVoicePath", 9)
                .id(27, 4383202230437358971L);
            entityBuilder17.property("firstSequencePath", 9)
                .id(19, 7977995039365564471L);
            // isShow and visible are both not-null booleans (type 1), with ids 33 and 31, and the
            // store keeps them as separate columns.
            entityBuilder17.property("isShow", 1)
                .id(33, 1418835558905519067L)
                .flags(4)
            ;
            entityBuilder17.property("status", 5)
                .id(20, 1425295603624895174L)
                .flags(4)
            ;
            // gv, id 30, is a nullable String and the last property declared, though not the
            // highest id.
            entityBuilder17.property("gv", 9)
                .id(30, 780843562590850186L);
            entityBuilder17.entityDone();

            ModelBuilder.EntityBuilder entityBuilder18 = modelBuilder.entity("RecentInfo");
            // Entity id 24. RecentInfo repeats GreetingInfo's property names in the same order,
            // except isShow, but numbers them 1 to 29 in declaration order, so the two share
            // names, not ids. lastPropertyId is 30, one above timestamp's 29.
            entityBuilder18.id(24, 4934137313725540831L).lastPropertyId(30, 3396946148934389460L);
            entityBuilder18.flags(1);
            entityBuilder18.property("id", 6)
                .id(1, 2356163492038242206L)
                .flags(5)
            ;
            entityBuilder18.property("greetingId", 9)
                .id(2, 911706454175611042L);
            entityBuilder18.property("sort", 5)
                .id(3, 4894015458909007490L)
                .flags(4)
            ;
            entityBuilder18.property("visible", 1)
                .id(4, 510769498291821757L)
                .flags(4)
            ;
            entityBuilder18.property("voiceUrl", 9)
                .id(5, 6836735113355350578L);
            entityBuilder18.property("greetingType", 9)
                .id(6, 1023143605545625137L);
            entityBuilder18.property("uid", 9)
                .id(7, 2810103878986137424L);
            entityBuilder18.property("categoryId", 9)
                .id(8, 5023007630493692918L);
            entityBuilder18.property("icon", 9)
                .id(9, 5819540955685876279L);
            entityBuilder18.property("gender", 5)
                .id(10, 3615686352210954394L)
                .flags(4)
            ;
            entityBuilder18.property("showName", 9)
                .id(11, 7255761642986996458L);
            entityBuilder18.property("resName", 9)
                .id(12, 8883503643838042909L);
            entityBuilder18.property("url", 9)
                .id(13, 7618809588670413842L);
            entityBuilder18.property("lastVersion", 9)
                .id(14, 1316619763862506209L);
            entityBuilder18.property("resVersion", 5)
                .id(15, 7997419918475145483L)
                .flags(4)
            ;
            entityBuilder18.property("lockType", 5)
                .id(16, 2216995505750283187L)
                .flags(4)
            ;
            entityBuilder18.property("lockStatus", 5)
                .id(17, 4183105367369586495L)
                .flags(4)
            ;
            entityBuilder18.property("order", 5)
                .id(18, 1386976326542822657L)
                .flags(4)
            ;
            entityBuilder18.property("tip", 9)
                .id(19, 1217193272915600902L);
            entityBuilder18.property("extraInfo", 9)
                .id(20, 1811724355032582459L);
            entityBuilder18.property("localPath", 9)
                .id(21, 7804486585681439652L);
            entityBuilder18.property("localZipPath", 9)
                .id(22, 3501673886572417022L);
            entityBuilder18.property("localGifPath", 9)
                .id(23, 3764922981303576146L);
            entityBuilder18.property("localSequencePath", 9)
                .id(24, 5436394510015040517L);
            entityBuilder18.property("localVoicePath", 9)
                .id(25, 7979719980910540594L);
            entityBuilder18.property("firstSequencePath", 9)
                .id(26, 2049760538852250367L);
            entityBuilder18.property("status", 5)
                .id(27, 3686729306160697327L)
                .flags(4)
            ;
            entityBuilder18.property("gv", 9)
                .id(28, 6311393154318722839L);
            // timestamp is a not-null long and the only column RecentInfo has that GreetingInfo
            // lacks, while GreetingInfo's isShow is the reverse case.
            entityBuilder18.property("timestamp", 6)
                .id(29, 6918330729479050012L)
                .flags(4)
            ;
            entityBuilder18.entityDone();

            ModelBuilder.EntityBuilder entityBuilder19 = modelBuilder.entity("HomeResInfoLocalData");
            // Entity id 36 with lastPropertyId 26, the id of productStatus. All ids 1 to 26 are
            // used but declared out of order; for example resFormat (24) comes before temp1 (20).
            entityBuilder19.id(36, 8619017623532225927L).lastPropertyId(26, 7116144291857603441L);
            entityBuilder19.flags(1);
            entityBuilder19.property("id", 6)
                .id(1, 6713615845764044256L)
                .flags(5)
            ;
            entityBuilder19.property("isDefault", 5)
                .id(2, 939840941413821101L)
                .flags(4)
            ;
            entityBuilder19.property("size", 5)
                .id(3, 8789719365210030953L)
                .flags(4)
            ;
            entityBuilder19.property("visible", 5)
                .id(4, 3538538862694761006L)
                .flags(4)
            ;
            entityBuilder19.property("gender", 9)
                .id(5, 3323675756475788502L);
            entityBuilder19.property("resId", 9)
                .id(6, 2000468663086476611L);
            entityBuilder19.property("resName", 9)
                .id(7, 7254755718212702269L);
            entityBuilder19.property("iconUrl", 9)
                .id(8, 1542009632060687070L);
            entityBuilder19.property("lastAppVersion", 9)
                .id(9, 3139490993003462895L);
            entityBuilder19.property("extraInfo", 9)
                .id(10, 8407305479406118280L);
            entityBuilder19.property("uid", 9)
                .id(11, 3821265371271620598L);
            entityBuilder19.property("order", 5)
                .id(12, 4648235266000903736L)
                .flags(4)
            ;
            entityBuilder19.property("resVersion", 9)
                .id(13, 8548359237681487161L);
            entityBuilder19.property("showName", 9)
                .id(14, 6588763372920373882L);
            entityBuilder19.property("lockType", 5)
                .id(15, 2207951807387826423L)
                .flags(4)
            ;
            entityBuilder19.property("lockStatus", 5)
                .id(16, 4083668185145338856L)
                .flags(4)
            ;
            // homeResInfoTypeUid is a String with no model-level link to HomeResTypeLocalData, so
            // joining the two is done by the code that reads them.
            entityBuilder19.property("homeResInfoTypeUid", 9)
                .id(17, 1573115483389867251L);
            entityBuilder19.property("price", 6)
                .id(18, 105623346912868185L)
                .flags(4)
            ;
            entityBuilder19.property("discount", 7)
                .id(19, 4666772035161822777L)
                .flags(4)
            ;
            entityBuilder19.property("resFormat", 9)
                .id(24, 1920484559941880847L);
            entityBuilder19.property("temp1", 9)
                .id(20, 1143798951077058760L);
            entityBuilder19.property("localPath", 9)
                .id(21, 5505912276453856407L);
            entityBuilder19.property("localZipPath", 9)
                .id(22, 5518845569165393690L);
            entityBuilder19.property("firstSequencePath", 9)
                .id(25, 2393369437472952805L);
            entityBuilder19.property("status", 5)
                .id(23, 3982901623366972178L)
                .flags(4)
            ;
            entityBuilder19.property("productStatus", 5)
                .id(26, 7116144291857603441L)
                .flags(4)
            ;
            entityBuilder19.entityDone();

            ModelBuilder.EntityBuilder entityBuilder20 = modelBuilder.entity("HomeResTypeLocalData");
            // Entity id 35 with fourteen properties numbered 1 to 14 in declaration order;
            // lastPropertyId 14 is categoryType.
            entityBuilder20.id(35, 1847748166428719629L).lastPropertyId(14, 8406457986576440349L);
            entityBuilder20.flags(1);
            entityBuilder20.property("id", 6)
                .id(1, 2613042013935052770L)
                .flags(5)
            ;
            entityBuilder20.property("u3dType", 5)
                .id(2, 774130629453855072L)
                .flags(4)
            ;
            entityBuilder20.property("uid", 9)
                .id(3, 853064030431818588L);
            entityBuilder20.property("resId", 9)
                .id(4, 7366062347246230428L);
            entityBuilder20.property("normalIcon", 9)
                .id(5, 8913279369543449840L);
            entityBuilder20.property("visible", 5)
                .id(6, 1606988360331347103L)
                .flags(4)
            ;
            entityBuilder20.property("gender", 9)
                .id(7, 527169328293821833L);
            entityBuilder20.property("extraInfo", 9)
                .id(8, 8851028573273835313L);
            entityBuilder20.property("activeId", 9)
                .id(9, 5542927379381073393L);
            entityBuilder20.property("pressedIcon", 9)
                .id(10, 5692151059086412382L);
            entityBuilder20.property("order", 5)
                .id(11, 1956811694616998412L)
                .flags(4)
            ;
            entityBuilder20.property("name", 9)
                .id(12, 8658790121229695464L);
            entityBuilder20.property("activeName", 9)
                .id(13, 8951737042730347290L);
            // categoryType is an int here (type 5), while HomeDesignTypeModel below stores it as a
            // long (type 6) and the character type tables as a String.
            entityBuilder20.property("categoryType", 5)
                .id(14, 8406457986576440349L)
                .flags(4)
            ;
            entityBuilder20.entityDone();

            ModelBuilder.EntityBuilder entityBuilder21 = modelBuilder.entity("HomeDesignTypeModel");
            // Entity id 16 with lastPropertyId 10, the id of activeId, which is declared fourth;
            // categoryType and order are not-null longs.
            entityBuilder21.id(16, 4031972523752970883L).lastPropertyId(10, 4781210887922754432L);
            entityBuilder21.flags(1);
            entityBuilder21.property("id", 6)
                .id(1, 3962313004218381490L)
                .flags(5)
            ;
            entityBuilder21.property("typeId", 9)
                .id(2, 4039807406006245924L);
            entityBuilder21.property("name", 9)
                .id(3, 6305880792765142120L);
            entityBuilder21.property("activeId", 9)
                .id(10, 4781210887922754432L);
            entityBuilder21.property("categoryType", 6)
                .id(4, 9216153101599104696L)
                .flags(4)
            ;
            entityBuilder21.property("activeName", 9)
                .id(5, 4853386450801276705L);
            entityBuilder21.property("normalImgUrl", 9)
                .id(6, 743229366444536938L);
            entityBuilder21.property("pressImgUrl", 9)
                .id(7, 7395278952120498134L);
            entityBuilder21.property("order", 6)
                .id(8, 7481037960884809446L)
                .flags(4)
            ;
            entityBuilder21.property("extraInfo", 9)
                .id(9, 2024555554771333387L);
            entityBuilder21.entityDone();

            ModelBuilder.EntityBuilder entityBuilder22 = modelBuilder.entity("HomeResItemModel");
            // Entity id 15 with lastPropertyId 28. size (27) and lastSupAppVersion (28) hold the
            // top ids, and no property uses 26, which is allowed because lastPropertyId still
            // covers the highest id. The primary key is homeResId.
            entityBuilder22.id(15, 1641714998709725241L).lastPropertyId(28, 1854493766783781269L);
            entityBuilder22.flags(1);
            entityBuilder22.property("homeResId", 6)
                .id(1, 6155957018207602737L)
                .flags(5)
            ;
            entityBuilder22.property("id", 9)
                .id(2, 6683596775143324431L);
            entityBuilder22.property("downloadUrl", 9)
                .id(3, 4835957175512845835L);
            entityBuilder22.property("showName", 9)
                .id(4, 2803830069305636400L);
            entityBuilder22.property("resId", 9)
                .id(5, 682463643493611014L);
            entityBuilder22.property("resVersion", 5)
                .id(6, 8713454493644091825L)
                .flags(4)
            ;
            entityBuilder22.property("sex", 5)
                .id(7, 3186461501194098542L)
                .flags(4)
            ;
            entityBuilder22.property("resName", 9)
                .id(8, 769984081125566777L);
            entityBuilder22.property("size", 6)
                .id(27, 8447053732258740691L)
                .flags(4)
            ;
            entityBuilder22.property("lastSupAppVersion", 9)
                .id(28, 1854493766783781269L);
            entityBuilder22.property("extraInfo", 9)
                .id(9, 7549623435165200202L);
            entityBuilder22.property("order", 6)
                .id(10, 7759712871826413974L)
                .flags(4)
            ;
            entityBuilder22.property("lock_type", 5)
                .id(11, 7278057430258543625L)
                .flags(4)
            ;
            // This entity has both lock_type and lock_status as not-null ints, ids 11 and 12.
            entityBuilder22.property("lock_status", 5)
                .id(12, 6333710105704142045L)
                .flags(4)
            ;
            entityBuilder22.property("iconUrl", 9)
                .id(13, 1958917843506392534L);
            entityBuilder22.property("type", 9)
                .id(14, 2831895733659889565L);
            entityBuilder22.property("localPath", 9)
                .id(15, 8969747756049363376L);
            entityBuilder22.property("localZipPath", 9)
                .id(16, 8531213374266972428L);
            entityBuilder22.property("localGifPath", 9)
                .id(17, 5233625910230861653L);
            entityBuilder22.property("localSequencePath", 9)
                .id(18, 1979251365048140077L);
            entityBuilder22.property("firstSequencePath", 9)
                .id(19, 1905514177150676409L);
            entityBuilder22.property("temp1", 9)
                .id(20, 366650179863751934L);
            entityBuilder22.property("temp2", 9)
                .id(21, 2279094545408997529L);
            entityBuilder22.property("temp3", 9)
                .id(22, 1023114036080019723L);
            entityBuilder22.property("temp4", 9)
                .id(23, 2066749228930732113L);
            entityBuilder22.property("temp5", 9)
                .id(24, 5787800900383161424L);
            entityBuilder22.property("status", 5)
                .id(25, 7542216493722328963L)
                .flags(4)
            ;
            entityBuilder22.entityDone();

            ModelBuilder.EntityBuilder entityBuilder23 = modelBuilder.entity("AppModel");
            // The statistics entities take the low ids 2 to 6. AppModel is entity 6, with four
            // properties numbered 1 to 4 in order, and is one of the targets of StatisticsModel's
            // links.
            entityBuilder23.id(6, 859821994764787889L).lastPropertyId(4, 61938762779600999L);
            entityBuilder23.flags(1);
            entityBuilder23.property("id", 6)
                .id(1, 1974307418773025476L)
                .flags(5)
            ;
            entityBuilder23.property("displayName", 9)
                .id(2, 796097958917900469L);
            entityBuilder23.property("bundleId", 9)
                .id(3, 4861900125835008041L);
            entityBuilder23.property("version", 9)
                .id(4, 61938762779600999L);
            entityBuilder23.entityDone();

            ModelBuilder.EntityBuilder entityBuilder24 = modelBuilder.entity("DeviceModel");
            // Entity id 3 with lastPropertyId 12, the id of deviceGAID, which is declared sixth.
            // Every column apart from the key is a nullable String.
            entityBuilder24.id(3, 879059486965343494L).lastPropertyId(12, 149419170132680849L);
            entityBuilder24.flags(1);
            entityBuilder24.property("id", 6)
                .id(1, 7493928985874870361L)
                .flags(5)
            ;
            entityBuilder24.property("deviceBrand", 9)
                .id(2, 16134863328079231L);
            entityBuilder24.property("carrierName", 9)
                .id(3, 988417142820147384L);
            entityBuilder24.property("clientModel", 9)
                .id(4, 6751844466780033200L);
            entityBuilder24.property("deviceUuid", 9)
                .id(5, 8708791366855208142L);
            entityBuilder24.property("deviceGAID", 9)
                .id(12, 149419170132680849L);
            entityBuilder24.property("osVersion", 9)
                .id(6, 4522070796987656447L);
            entityBuilder24.property("osName", 9)
                .id(7, 3036559598798753226L);
            entityBuilder24.property("deviceModel", 9)
                .id(8, 6932009292013180426L);
            entityBuilder24.property("deviceType", 9)
                .id(9, 5113185212140439289L);
            entityBuilder24.property("userDeviceName", 9)
                .id(10, 2526133211160165119L);
            entityBuilder24.property("cookie", 9)
                .id(11, 6793901208151428383L);
            entityBuilder24.entityDone();

            ModelBuilder.EntityBuilder entityBuilder25 = modelBuilder.entity("SessionModel");
            // Entity id 2 with five properties numbered 1 to 5. sessionStatus is a not-null int,
            // and startTime and endTime are not-null longs.
            entityBuilder25.id(2, 2852154968614260142L).lastPropertyId(5, 3011127801992782426L);
            entityBuilder25.flags(1);
            entityBuilder25.property("id", 6)
                .id(1, 2516455677034660362L)
                .flags(5)
            ;
            entityBuilder25.property("sessionStatus", 5)
                .id(2, 5836753753667067651L)
                .flags(4)
            ;
            entityBuilder25.property("sessionId", 9)
                .id(3, 2473429017216413899L);
            entityBuilder25.property("startTime", 6)
                .id(4, 5467131100486897720L)
                .flags(4)
            ;
            entityBuilder25.property("endTime", 6)
                .id(5, 3011127801992782426L)
                .flags(4)
            ;
            entityBuilder25.entityDone();

            ModelBuilder.EntityBuilder entityBuilder26 = modelBuilder.entity("StatisticsModel");
            // Entity id 5 with lastPropertyId 6, the id of userModelToOneId. The targets are given
            // by entity name, and UserModel is only declared further down, so declaration order
            // does not have to follow the links.
            entityBuilder26.id(5, 6532984734134447319L).lastPropertyId(6, 1639791120715750556L);
            entityBuilder26.flags(1);
            entityBuilder26.property("id", 6)
                .id(1, 8473569030268577181L)
                .flags(5)
            ;
            // events is one nullable String column; every other property apart from the key is a
            // to-one link.
            entityBuilder26.property("events", 9)
                .id(2, 4934359439648292929L);
            // property(name, target, toOneName, 11) declares a to-one relation: appModelToOneId
            // stores the target AppModel's id, and appModelToOne names the relation field the
            // library binds to it. Flags 1548 = 1024 + 512 + 8 + 4, so besides not-null (4) the
            // value is indexed (8), which is why indexId(1, ...) follows. Each of the four links
            // has its own index id.
            entityBuilder26.property("appModelToOneId", "AppModel", "appModelToOne", 11)
                .id(3, 9151792305509116142L)
                .flags(1548)
                .indexId(1, 2453727013340609971L)
            ;
            // The same relation pattern, pointing at DeviceModel with index id 2; the stored long
            // is the target's primary key id.
            entityBuilder26.property("deviceModelToOneId", "DeviceModel", "deviceModelToOne", 11)
                .id(4, 2049740567320718874L)
                .flags(1548)
                .indexId(2, 1987488898913182140L)
            ;
            // The link to SessionModel, with index id 3, uses the same 1548 flags as the other
            // links.
            entityBuilder26.property("sessionModelToOneId", "SessionModel", "sessionModelToOne", 11)
                .id(5, 5668865142109133852L)
                .flags(1548)
                .indexId(3, 8329010753399559913L)
            ;
            // Index id 4 and its uid are the pair repeated in lastIndexId at the top of
            // getModel(). A fifth indexed property would take 5 and require moving that call.
            entityBuilder26.property("userModelToOneId", "UserModel", "userModelToOne", 11)
                .id(6, 1639791120715750556L)
                .flags(1548)
                .indexId(4, 7613986102269067273L)
            ;
            entityBuilder26.entityDone();

            ModelBuilder.EntityBuilder entityBuilder27 = modelBuilder.entity("UserModel");
            // Entity id 4 with twelve properties numbered 1 to 12 in declaration order;
            // lastPropertyId 12 is schoolId.
            entityBuilder27.id(4, 4942307559526633064L).lastPropertyId(12, 5035010957062238515L);
            entityBuilder27.flags(1);
            entityBuilder27.property("id", 6)
                .id(1, 2669628897044434083L)
                .flags(5)
            ;
            entityBuilder27.property("locale", 9)
                .id(2, 1930998784240412907L);
            entityBuilder27.property("timeZone", 9)
                .id(3, 7977335784952885217L);
            entityBuilder27.property("country", 9)
                .id(4, 3642051867666369069L);
            entityBuilder27.property("language", 9)
                .id(5, 899159186585942849L);
            entityBuilder27.property("gender", 9)
                .id(6, 2571620475155724852L);
            // longitude and latitude are not-null doubles (type 8), the only doubles in the model,
            // so the store never holds null for a location coordinate.
            entityBuilder27.property("longitude", 8)
                .id(7, 6109500806446949016L)
                .flags(4)
            ;
            entityBuilder27.property("latitude", 8)
                .id(8, 7064616474472251786L)
                .flags(4)
            ;
            entityBuilder27.property("userId", 9)
                .id(9, 821471802853467749L);
            entityBuilder27.property("loginStatus", 5)
                .id(10, 1408564625425725827L)
                .flags(4)
            ;
            entityBuilder27.property("school", 9)
                .id(11, 1106573701401665317L);
            entityBuilder27.property("schoolId", 9)
                .id(12, 5035010957062238515L);
            entityBuilder27.entityDone();

            ModelBuilder.EntityBuilder entityBuilder28 = modelBuilder.entity("ProfileModel");
            // Entity id 8 with lastPropertyId 21. No property uses id 19, and lock_type (20) and
            // select (21) take the two top ids. The primary key is profileId.
            entityBuilder28.id(8, 7669195371412737969L).lastPropertyId(21, 7461823479011804975L);
            entityBuilder28.flags(1);
            entityBuilder28.property("profileId", 6)
                .id(1, 8274225118830943849L)
                .flags(5)
            ;
            entityBuilder28.property("id", 9)
                .id(2, 8445812510358563529L);
            entityBuilder28.property("downloadUrl", 9)
                .id(3, 7691969146133555971L);
            entityBuilder28.property("showName", 9)
                .id(4, 3540393497276449062L);
            entityBuilder28.property("sex", 5)
                .id(5, 2648953837741809847L)
                .flags(4)
            ;
            entityBuilder28.property("resVersion", 5)
                .id(6, 6557649518649916309L)
                .flags(4)
            ;
            entityBuilder28.property("resName", 9)
                .id(7, 8079395054298049195L);
            entityBuilder28.property("size", 6)
                .id(8, 4099220113870441205L)
                .flags(4)
            ;
            entityBuilder28.property("lastSupAppVersion", 9)
                .id(9, 9181737788920300950L);
            entityBuilder28.property("extraInfo", 9)
                .id(10, 1146336778419863889L);
            entityBuilder28.property("order", 6)
                .id(11, 5823457997191845020L)
                .flags(4)
            ;
            entityBuilder28.property("lock_type", 5)
                .id(20, 344189020268407816L)
                .flags(4)
            ;
            entityBuilder28.property("type", 9)
                .id(12, 3095947553280143329L);
            entityBuilder28.property("localPath", 9)
                .id(13, 8882354760050353120L);
            entityBuilder28.property("localZipPath", 9)
                .id(14, 2140307502263115345L);
            entityBuilder28.property("localGifPath", 9)
                .id(15, 7424254327281887024L);
            entityBuilder28.property("localSequencePath", 9)
                .id(16, 3997139336583486168L);
            entityBuilder28.property("firstSequencePath", 9)
                .id(17, 7192203040915075209L);
            entityBuilder28.property("status", 5)
                .id(18, 539137879470565994L)
                .flags(4)
            ;
            // select is a not-null boolean (type 1) and the property with the highest id in this
            // entity.
            entityBuilder28.property("select", 1)
                .id(21, 7461823479011804975L)
                .flags(4)
            ;
            entityBuilder28.entityDone();

        // build() serializes the entities completed above into the byte array that builder()
        // passes to BoxStoreBuilder. Each block ends with entityDone(), so one entity is finished
        // before the next entity() call begins.
        return modelBuilder.build();
    }
}
