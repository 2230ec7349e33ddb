// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BoxStoreBuilder {
    final List<String> modelEntityNames;
    final Map<Class<?>, EntityInfo<?>> entities = new LinkedHashMap<>();
    String name = "objectbox";

    public BoxStoreBuilder(byte[] model) {
        modelEntityNames = Arrays.asList(new String(model, Charset.forName("UTF-8")).split("\n"));
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.put(entityInfo.getEntityClass(), entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStoreBuilder name(String name) {
        this.name = name;
        return this;
    }

    /**
     * The context and directory are ignored because this store lives only in memory, whereas
     * ObjectBox keeps its database in files on disk.
     */
    public BoxStoreBuilder directory(File directory) {
        return this;
    }

    public BoxStore build() {
        for (EntityInfo<?> info : entities.values()) {
            if (!modelEntityNames.contains(info.getDbName())) {
                throw new IllegalStateException("Entity " + info.getDbName() + " is not in the model");
            }
        }
        return new BoxStore(this);
    }
}
