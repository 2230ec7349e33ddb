// Stands in for ObjectBox's Java API (io.objectbox), whose native library is not served for Arm: an in-memory store.
package io.objectbox;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** Collects the model; build() gives the entity names, one a line, which BoxStoreBuilder checks. */
public class ModelBuilder {
    private final List<String> entityNames = new ArrayList<>();

    public void lastEntityId(int id, long uid) {
    }

    public void lastIndexId(int id, long uid) {
    }

    public void lastRelationId(int id, long uid) {
    }

    public EntityBuilder entity(String name) {
        entityNames.add(name);
        return new EntityBuilder();
    }

    public byte[] build() {
        return String.join("\n", entityNames).getBytes(Charset.forName("UTF-8"));
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        /**
         * Property names, types, ids and flags are dropped, and only entity names reach build(),
         * whereas ObjectBox encodes all of them in the model it builds.
         */
        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder();
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }
    }
}
