// Stand-in for Realm (io.realm), the boards' database: Realm's Android library cannot run here (its native
// part is built for Android devices and its bytecode plug-in needs Gradle). This is a small object store with
// the members the app calls. Objects are stored as they are, keyed by their @PrimaryKey field, so the objects
// that queries hand back are the stored ones and changes made to them are what later queries see. The store
// lives in its file (files/default.realm): init loads it, and each committed write saves it (Java serialization).
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static Realm defaultInstance;

    final Map<Class<?>, Map<Object, Object>> tables = new LinkedHashMap<>();
    private File path;
    private RealmConfiguration configuration;
    private boolean inTransaction;

    private Realm() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Loads the store from its file, or starts it empty; the one instance stays, so every holder of it sees it. */
    @SuppressWarnings("unchecked")
    public static synchronized void init(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        defaultInstance.path = new File(context.getFilesDir(), "default.realm");
        defaultInstance.tables.clear();
        defaultInstance.inTransaction = false;
        if (defaultInstance.path.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(defaultInstance.path))) {
                defaultInstance.tables.putAll((Map<Class<?>, Map<Object, Object>>) in.readObject());
                defaultInstance.resetIgnoredFields();
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read " + defaultInstance.path, e);
            }
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        getDefaultInstance().configuration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return defaultInstance;
    }

    public String getPath() {
        return path.getAbsolutePath();
    }

    public void close() {
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + path, e);
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } finally {
            inTransaction = false;
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        return store(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copyToRealm(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, table(type));
    }

    /**
     * Stores the object and, recursively, every RealmObject it links; an object whose key is stored already
     * has its fields copied onto the stored one, which stays the one that lists and links point at.
     */
    @SuppressWarnings("unchecked")
    private <E> E store(E object, Map<Object, Object> seen) {
        if (seen.containsKey(object)) {
            return (E) seen.get(object);
        }
        Map<Object, Object> table = tables.computeIfAbsent(object.getClass(), t -> new LinkedHashMap<>());
        Object key = null;
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = fieldValue(object, field.getName());
            }
        }
        E target = (E) table.get(key);
        if (target == null) {
            target = object;
            table.put(key, object);
        }
        seen.put(object, target);
        try {
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                if (value instanceof RealmObject) {
                    value = store(value, seen);
                } else if (RealmList.class.isAssignableFrom(field.getType())) {
                    RealmList<Object> list = value == null ? new RealmList<>() : (RealmList<Object>) value;
                    for (int i = 0; i < list.size(); i++) {
                        list.set(i, store(list.get(i), seen));
                    }
                    value = list;
                }
                if (target != object && field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.set(target, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return target;
    }

    /** Removes the objects from their tables, from every stored list and from every stored link. */
    void delete(Collection<?> objects) {
        checkInTransaction();
        Map<Object, Boolean> deleted = new IdentityHashMap<>();
        for (Object object : objects) {
            deleted.put(object, true);
            tables.get(object.getClass()).values().remove(object);
        }
        try {
            for (Map<Object, Object> table : tables.values()) {
                for (Object stored : table.values()) {
                    for (Field field : fields(stored.getClass())) {
                        Object value = field.get(stored);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(deleted::containsKey);
                        } else if (value != null && deleted.containsKey(value)) {
                            field.set(stored, null);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** @Ignore fields are not stored: a loaded object has the value a new one starts with. */
    private void resetIgnoredFields() throws ReflectiveOperationException {
        for (Map<Object, Object> table : tables.values()) {
            for (Object stored : table.values()) {
                Object fresh = stored.getClass().getDeclaredConstructor().newInstance();
                for (Field field : fields(stored.getClass())) {
                    if (field.isAnnotationPresent(Ignore.class)) {
                        field.set(stored, field.get(fresh));
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <E> Collection<E> table(Class<E> type) {
        Map<Object, Object> table = tables.get(type);
        return table == null ? new ArrayList<>() : (Collection<E>) table.values();
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Object fieldValue(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'", e);
        }
    }
}
