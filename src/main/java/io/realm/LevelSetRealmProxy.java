/*
 * Maps the LevelSet model onto a Realm table named class_LevelSet, with two integer columns, a
 * link list to QuestionSet rows and three string columns. The scalar and string accessors first
 * check that the owning Realm is still valid, then look up the column index by class and field
 * name in Realm.columnIndices and read or write the current row. Static helpers create or verify
 * the table schema, fill an object from JSON, and copy a plain object into a Realm as a new row.
 * Equality and hashing follow the row's location, not its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelSetRealmProxy extends com.telsavik.trivia.quiz.model.LevelSet {

    @Override
    public int getLevel_id() {
        realm.checkIfValid();
        // The column holds a 64-bit value; casting to int keeps only the low 32 bits, so a stored
        // value of 2^32 + 7 would read back as 7.
        return (int) row.getLong(Realm.columnIndices.get("LevelSet").get("level_id"));
    }

    @Override
    public void setLevel_id(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("LevelSet").get("level_id"), (long) value);
    }

    @Override
    public int getCompleted() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("LevelSet").get("completed"));
    }

    @Override
    public void setCompleted(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("LevelSet").get("completed"), (long) value);
    }

    @Override
    public RealmList<com.telsavik.trivia.quiz.model.QuestionSet> getQuestionSets() {
        // Builds a new RealmList around the row's link list on every call; no list is cached in
        // the proxy.
        return new RealmList<com.telsavik.trivia.quiz.model.QuestionSet>(com.telsavik.trivia.quiz.model.QuestionSet.class, row.getLinkList(Realm.columnIndices.get("LevelSet").get("questionSets")), realm);
    }

    @Override
    public void setQuestionSets(RealmList<com.telsavik.trivia.quiz.model.QuestionSet> value) {
        // Replaces the existing links with the given ones; a null value leaves the list unchanged.
        LinkView links = row.getLinkList(Realm.columnIndices.get("LevelSet").get("questionSets"));
        if (value != null) {
            links.clear();
            for (RealmObject linkedObject : value) {
                // Stores each element's row index, so every element must already have a row; the
                // order of the given list becomes the link order.
                links.add(linkedObject.row.getIndex());
            }
        }
    }

    @Override
    public String getTemp_one() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("LevelSet").get("temp_one"));
    }

    @Override
    public void setTemp_one(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("LevelSet").get("temp_one"), (String) value);
    }

    @Override
    public String getTemp_two() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("LevelSet").get("temp_two"));
    }

    @Override
    public void setTemp_two(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("LevelSet").get("temp_two"), (String) value);
    }

    @Override
    public String getTemp_three() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("LevelSet").get("temp_three"));
    }

    @Override
    public void setTemp_three(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("LevelSet").get("temp_three"), (String) value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Builds the schema only when the table is absent; an existing table is returned as it is,
        // with its columns left unchecked here.
        if (!transaction.hasTable("class_LevelSet")) {
            Table table = transaction.getTable("class_LevelSet");
            table.addColumn(ColumnType.INTEGER, "level_id");
            table.addColumn(ColumnType.INTEGER, "completed");
            // The link-list column needs its target table, so QuestionSet's table is created first
            // when it does not exist yet.
            if (!transaction.hasTable("class_QuestionSet")) {
                QuestionSetRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK_LIST, "questionSets", transaction.getTable("class_QuestionSet"));
            table.addColumn(ColumnType.STRING, "temp_one");
            table.addColumn(ColumnType.STRING, "temp_two");
            table.addColumn(ColumnType.STRING, "temp_three");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_LevelSet");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // When the table does not exist yet nothing is checked and no exception is thrown.
        if (transaction.hasTable("class_LevelSet")) {
            Table table = transaction.getTable("class_LevelSet");
            // The count is checked before any names so an extra or missing column fails at once;
            // with exactly six, the loop below can read indices 0 to 5.
            if (table.getColumnCount() != 6) {
                throw new IllegalStateException("Column count does not match");
            }
            // Collects name to type for each column so the checks below do not depend on the order
            // of the columns.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 6; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("level_id")) {
                throw new IllegalStateException("Missing column 'level_id'");
            }
            if (columnTypes.get("level_id") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'level_id'");
            }

            if (!columnTypes.containsKey("completed")) {
                throw new IllegalStateException("Missing column 'completed'");
            }
            if (columnTypes.get("completed") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'completed'");
            }

            if (!columnTypes.containsKey("questionSets")) {
                throw new IllegalStateException("Missing column 'questionSets'");
            }
            if (columnTypes.get("questionSets") != ColumnType.LINK_LIST) {
                throw new IllegalStateException("Invalid type 'QuestionSet' for column 'questionSets'");
            }
            // A link-list column is only usable if its target table exists too, so that table's
            // presence is checked here, though not its columns.
            if (!transaction.hasTable("class_QuestionSet")) {
                throw new IllegalStateException("Missing table 'class_QuestionSet' for column 'questionSets'");
            }

            if (!columnTypes.containsKey("temp_one")) {
                throw new IllegalStateException("Missing column 'temp_one'");
            }
            if (columnTypes.get("temp_one") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'temp_one'");
            }

            if (!columnTypes.containsKey("temp_two")) {
                throw new IllegalStateException("Missing column 'temp_two'");
            }
            if (columnTypes.get("temp_two") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'temp_two'");
            }

            if (!columnTypes.containsKey("temp_three")) {
                throw new IllegalStateException("Missing column 'temp_three'");
            }
            if (columnTypes.get("temp_three") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'temp_three'");
            }
        }
    }

    /**
     * The order matches the order in which initTable adds the columns.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("level_id", "completed", "questionSets", "temp_one", "temp_two", "temp_three");
    }

    public static void populateUsingJsonObject(com.telsavik.trivia.quiz.model.LevelSet obj, JSONObject json) throws JSONException {
        // An object with no Realm is standalone: it gets plain QuestionSet instances, while a
        // managed object gets new QuestionSet rows created in its own Realm.
        boolean standalone = obj.realm == null;
        // Keys absent from the JSON leave the matching field unchanged; a value that cannot be
        // read as an int makes getInt throw JSONException.
        if (json.has("level_id")) {
            obj.setLevel_id(json.getInt("level_id"));
        }
        if (json.has("completed")) {
            obj.setCompleted(json.getInt("completed"));
        }
        if (json.has("questionSets")) {
            // Only the standalone case installs a new empty list; for a managed object the new
            // items are appended after any links already present.
            if (standalone) { obj.setQuestionSets(new RealmList<com.telsavik.trivia.quiz.model.QuestionSet>()); }
            JSONArray array = json.getJSONArray("questionSets");
            for (int i = 0; i < array.length(); i++) {
                com.telsavik.trivia.quiz.model.QuestionSet item;
                if (standalone) {
                    item = new com.telsavik.trivia.quiz.model.QuestionSet();
                } else {
                    item = ((Realm)obj.realm).createObject(com.telsavik.trivia.quiz.model.QuestionSet.class);
                }
                // Each array element must be a JSON object; it fills the item first, and the item
                // is linked afterwards.
                QuestionSetRealmProxy.populateUsingJsonObject(item, array.getJSONObject(i));
                obj.getQuestionSets().add(item);
            }
        }
        if (json.has("temp_one")) {
            obj.setTemp_one((String) json.getString("temp_one"));
        }
        if (json.has("temp_two")) {
            obj.setTemp_two((String) json.getString("temp_two"));
        }
        if (json.has("temp_three")) {
            obj.setTemp_three((String) json.getString("temp_three"));
        }
    }

    public static void populateUsingJsonStream(com.telsavik.trivia.quiz.model.LevelSet obj, JsonReader reader) throws IOException {
        boolean standalone = obj.realm == null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A key whose value is JSON null, or any unknown key, falls through to skipValue, so a
            // null never clears a field and unexpected keys are ignored; keys may come in any
            // order.
            if (name.equals("level_id") && reader.peek() != JsonToken.NULL) {
                obj.setLevel_id((int) reader.nextInt());
            } else if (name.equals("completed") && reader.peek() != JsonToken.NULL) {
                obj.setCompleted((int) reader.nextInt());
            } else if (name.equals("questionSets") && reader.peek() != JsonToken.NULL) {
                reader.beginArray();
                // The list is set up after beginArray, so even an empty array leaves a standalone
                // object with an empty list.
                if (standalone) { obj.setQuestionSets(new RealmList<com.telsavik.trivia.quiz.model.QuestionSet>()); }
                while (reader.hasNext()) {
                    com.telsavik.trivia.quiz.model.QuestionSet item;
                    if (standalone) {
                        item = new com.telsavik.trivia.quiz.model.QuestionSet();
                    } else {
                        item = ((Realm)obj.realm).createObject(com.telsavik.trivia.quiz.model.QuestionSet.class);
                    }
                    // Passes the same reader on, so the nested call reads the current element
                    // straight from the stream.
                    QuestionSetRealmProxy.populateUsingJsonStream(item, reader);
                    obj.getQuestionSets().add(item);
                }
                reader.endArray();
            } else if (name.equals("temp_one") && reader.peek() != JsonToken.NULL) {
                obj.setTemp_one((String) reader.nextString());
            } else if (name.equals("temp_two") && reader.peek() != JsonToken.NULL) {
                obj.setTemp_two((String) reader.nextString());
            } else if (name.equals("temp_three") && reader.peek() != JsonToken.NULL) {
                obj.setTemp_three((String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public static com.telsavik.trivia.quiz.model.LevelSet copyOrUpdate(Realm realm, com.telsavik.trivia.quiz.model.LevelSet object, boolean update) {
        // Passes update as false, so every call creates a new row whatever flag the caller gave.
        return copy(realm, object, false);
    }

    public static com.telsavik.trivia.quiz.model.LevelSet copy(Realm realm, com.telsavik.trivia.quiz.model.LevelSet newObject, boolean update) {
        // A new row is created first and then each field is copied across; a LevelSet is never
        // matched to an existing row.
        com.telsavik.trivia.quiz.model.LevelSet realmObject = realm.createObject(com.telsavik.trivia.quiz.model.LevelSet.class);

        realmObject.setLevel_id(newObject.getLevel_id());
        realmObject.setCompleted(newObject.getCompleted());

        RealmList<com.telsavik.trivia.quiz.model.QuestionSet> questionSetsList = newObject.getQuestionSets();
        if (questionSetsList != null) {
            RealmList<com.telsavik.trivia.quiz.model.QuestionSet> questionSetsRealmList = realmObject.getQuestionSets();
            for (int i = 0; i < questionSetsList.size(); i++) {
                // Each QuestionSet goes through its own proxy with the same update flag and is
                // linked in source order; a source list of three items adds three links.
                questionSetsRealmList.add(QuestionSetRealmProxy.copyOrUpdate(realm, questionSetsList.get(i), update));
            }
        }
        // A null string field is written as an empty string, so these columns are never set to
        // null by this copy.
        realmObject.setTemp_one(newObject.getTemp_one() != null ? newObject.getTemp_one() : "");
        realmObject.setTemp_two(newObject.getTemp_two() != null ? newObject.getTemp_two() : "");
        realmObject.setTemp_three(newObject.getTemp_three() != null ? newObject.getTemp_three() : "");
        return realmObject;
    }

    /**
     * Overwrites every field of an existing managed row with the values from newObject.
     */
    static com.telsavik.trivia.quiz.model.LevelSet update(Realm realm, com.telsavik.trivia.quiz.model.LevelSet realmObject, com.telsavik.trivia.quiz.model.LevelSet newObject) {
        realmObject.setLevel_id(newObject.getLevel_id());
        realmObject.setCompleted(newObject.getCompleted());
        RealmList<com.telsavik.trivia.quiz.model.QuestionSet> questionSetsList = newObject.getQuestionSets();
        RealmList<com.telsavik.trivia.quiz.model.QuestionSet> questionSetsRealmList = realmObject.getQuestionSets();
        // Links are cleared before re-adding, so the result mirrors newObject's list instead of
        // appending to it; a null source list leaves the row with no links.
        questionSetsRealmList.clear();
        if (questionSetsList != null) {
            for (int i = 0; i < questionSetsList.size(); i++) {
                // Nested items always go through with update true, whatever flag the outer caller
                // used.
                questionSetsRealmList.add(QuestionSetRealmProxy.copyOrUpdate(realm, questionSetsList.get(i), true));
            }
        }
        realmObject.setTemp_one(newObject.getTemp_one() != null ? newObject.getTemp_one() : "");
        realmObject.setTemp_two(newObject.getTemp_two() != null ? newObject.getTemp_two() : "");
        realmObject.setTemp_three(newObject.getTemp_three() != null ? newObject.getTemp_three() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints a fixed marker instead of reading its row.
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("LevelSet = [");
        stringBuilder.append("{level_id:");
        stringBuilder.append(getLevel_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{completed:");
        stringBuilder.append(getCompleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questionSets:");
        // The list is shown by size only, for example RealmList<QuestionSet>[3] for three linked
        // items.
        stringBuilder.append("RealmList<QuestionSet>[").append(getQuestionSets().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temp_one:");
        stringBuilder.append(getTemp_one());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temp_two:");
        stringBuilder.append(getTemp_two());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temp_three:");
        stringBuilder.append(getTemp_three());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity comes from the Realm path, table name and row index, the same three values
        // equals compares, so equal objects get equal hashes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its two halves; index 5 gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this same proxy class can be equal; a standalone LevelSet never
        // is.
        if (o == null || getClass() != o.getClass()) return false;
        LevelSetRealmProxy aLevelSet = (LevelSetRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aLevelSet.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aLevelSet.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different object, even if every
        // field matches.
        if (row.getIndex() != aLevelSet.row.getIndex()) return false;

        return true;
    }

}
