package com.telmetia.boomoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * The store the application builds through MyObjectBox keeps the greetings: the creation screen
 * lists the voiced ones newest sort first (CreationPresenter), the option screen those of one type
 * that are shown (OptionFragment), and a greeting can be changed and removed again.
 */
public class ObjectBoxStoreTest {

    private static GreetingInfo greeting(String type, boolean show, String voiceUrl, int sort) {
        GreetingInfo info = new GreetingInfo();
        info.setGreetingType(type);
        info.setShow(show);
        info.setVoiceUrl(voiceUrl);
        info.setSort(sort);
        return info;
    }

    @Test
    public void storesQueriesAndRemovesGreetings() {
        BoxStore store = MyObjectBox.builder().build();
        Box<GreetingInfo> box = store.boxFor(GreetingInfo.class);
        GreetingInfo hello = greeting("1", true, "voice/hello.mp3", 3);
        box.put(hello);
        store.runInTx(() -> box.put(Arrays.asList(greeting("1", true, null, 7), greeting("2", false, "voice/bye.mp3", 5))));
        assertEquals(1, hello.getId());
        assertEquals(3, box.count());

        List<GreetingInfo> voiced = box.query().notNull(GreetingInfo_.voiceUrl).orderDesc(GreetingInfo_.sort).build().find();
        assertEquals(Arrays.asList(5, 3), Arrays.asList(voiced.get(0).getSort(), voiced.get(1).getSort()));
        assertEquals(2, box.query().equal(GreetingInfo_.greetingType, "1").equal(GreetingInfo_.isShow, true).build().find().size());

        GreetingInfo read = box.get(hello.getId());
        read.setSort(9);
        assertEquals(3, box.get(hello.getId()).getSort());
        box.put(read);
        assertEquals(9, box.get(hello.getId()).getSort());
        assertEquals(3, box.count());

        box.remove(hello.getId());
        assertNull(box.get(hello.getId()));
        assertEquals(1, box.query().notNull(GreetingInfo_.voiceUrl).build().find().size());
    }
}
