// Stand-in for Realm's RealmObjectSchema: answers from the stored class's fields and the fields added to it.
package io.realm;

import java.util.HashSet;
import java.util.Set;

public class RealmObjectSchema {
    private final Class<?> type;
    private final Set<String> addedFields = new HashSet<>();

    RealmObjectSchema(Class<?> type) {
        this.type = type;
    }

    public boolean hasField(String fieldName) {
        if (addedFields.contains(fieldName)) {
            return true;
        }
        try {
            // Also matches @Ignore fields, unlike Realm.
            type.getDeclaredField(fieldName);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    /**
     * Ignores fieldType, unlike Realm, which rejects unsupported types.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (hasField(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + type.getSimpleName() + "': " + fieldName);
        }
        addedFields.add(fieldName);
        return this;
    }
}
