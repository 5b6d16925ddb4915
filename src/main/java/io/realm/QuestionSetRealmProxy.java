/*
 * Backs the QuestionSet model with one row of the class_QuestionSet table, so the values live in
 * that row and not in the object itself. Every overridden getter and setter first checks that the
 * owning Realm is still valid, then looks up the column index by class and field name in
 * Realm.columnIndices, then reads or writes the row. Static helpers build or check the ten-column
 * schema, fill an object from a JSONObject or a streaming JsonReader, and copy a detached object
 * into a newly created row. toString, hashCode and equals identify an object by its Realm path,
 * table name and row index, so realm and row must be set before any accessor is called.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.telsavik.trivia.quiz.model.QuestionSet;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionSetRealmProxy extends QuestionSet {

    @Override
    public int getQid() {
        // Runs before each row access, so a call on an invalid Realm fails here before the row is
        // touched.
        realm.checkIfValid();
        // Integer columns hold long values and the cast keeps only the low 32 bits; a value
        // written through setQid comes back unchanged.
        return (int) row.getLong(Realm.columnIndices.get("QuestionSet").get("qid"));
    }

    @Override
    public void setQid(int value) {
        realm.checkIfValid();
        // The int widens to long on write, so any int fits the column.
        row.setLong(Realm.columnIndices.get("QuestionSet").get("qid"), value);
    }

    @Override
    public int getLevel() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("QuestionSet").get("level"));
    }

    @Override
    public void setLevel(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("QuestionSet").get("level"), value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        // The column index is looked up by name on every call rather than cached in the proxy.
        return (java.lang.String) row.getString(Realm.columnIndices.get("QuestionSet").get("title"));
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("QuestionSet").get("title"), value);
    }

    @Override
    public String getOrigin() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("QuestionSet").get("origin"));
    }

    @Override
    public void setOrigin(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("QuestionSet").get("origin"), value);
    }

    @Override
    public String getQuestion() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("QuestionSet").get("question"));
    }

    @Override
    public void setQuestion(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("QuestionSet").get("question"), value);
    }

    @Override
    public String getAnswer() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("QuestionSet").get("answer"));
    }

    @Override
    public void setAnswer(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("QuestionSet").get("answer"), value);
    }

    @Override
    public int getType() {
        realm.checkIfValid();
        // Read the same way as qid and level: stored as long, narrowed back to int.
        return (int) row.getLong(Realm.columnIndices.get("QuestionSet").get("type"));
    }

    @Override
    public void setType(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("QuestionSet").get("type"), value);
    }

    @Override
    public String getTemp_one() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("QuestionSet").get("temp_one"));
    }

    @Override
    public void setTemp_one(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("QuestionSet").get("temp_one"), value);
    }

    @Override
    public String getTemp_two() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("QuestionSet").get("temp_two"));
    }

    @Override
    public void setTemp_two(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("QuestionSet").get("temp_two"), value);
    }

    @Override
    public String getTemp_three() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("QuestionSet").get("temp_three"));
    }

    @Override
    public void setTemp_three(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("QuestionSet").get("temp_three"), value);
    }

    /**
     * Adds the ten columns only when the table is absent; an existing table is returned as it is,
     * without checking its columns, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_QuestionSet")) {
            Table table = transaction.getTable("class_QuestionSet");
            // validateTable matches columns by name, so this order is not itself checked.
            table.addColumn(ColumnType.INTEGER, "qid");
            table.addColumn(ColumnType.INTEGER, "level");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "origin");
            table.addColumn(ColumnType.STRING, "question");
            table.addColumn(ColumnType.STRING, "answer");
            table.addColumn(ColumnType.INTEGER, "type");
            table.addColumn(ColumnType.STRING, "temp_one");
            table.addColumn(ColumnType.STRING, "temp_two");
            table.addColumn(ColumnType.STRING, "temp_three");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_QuestionSet");
    }

    /**
     * Does nothing when the table is absent; otherwise throws IllegalStateException on the first
     * mismatch, checking the column count first and then each field's presence and type in
     * declaration order.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_QuestionSet")) {
            Table table = transaction.getTable("class_QuestionSet");
            // Checking the count first means the loop below reads exactly indices 0 to 9; a table
            // with an eleventh column, or with only nine, fails here before any name check.
            if(table.getColumnCount() != 10) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Keying the map by name makes the checks below independent of column order; for
            // example, title at index 0 and qid at index 2 still pass.
            for(long i = 0; i < 10; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("qid")) {
                throw new IllegalStateException("Missing column 'qid'");
            }
            if (columnTypes.get("qid") != ColumnType.INTEGER) {
                // The message names the Java field type, int, while the check compares against the
                // stored INTEGER column type.
                throw new IllegalStateException("Invalid type 'int' for column 'qid'");
            }

            if (!columnTypes.containsKey("level")) {
                throw new IllegalStateException("Missing column 'level'");
            }
            if (columnTypes.get("level") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'level'");
            }

            if (!columnTypes.containsKey("title")) {
                throw new IllegalStateException("Missing column 'title'");
            }
            if (columnTypes.get("title") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'title'");
            }

            if (!columnTypes.containsKey("origin")) {
                throw new IllegalStateException("Missing column 'origin'");
            }
            if (columnTypes.get("origin") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'origin'");
            }

            if (!columnTypes.containsKey("question")) {
                throw new IllegalStateException("Missing column 'question'");
            }
            if (columnTypes.get("question") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'question'");
            }

            if (!columnTypes.containsKey("answer")) {
                throw new IllegalStateException("Missing column 'answer'");
            }
            if (columnTypes.get("answer") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'answer'");
            }

            if (!columnTypes.containsKey("type")) {
                throw new IllegalStateException("Missing column 'type'");
            }
            if (columnTypes.get("type") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'type'");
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

    public static List<String> getFieldNames() {
        // Ten names in the same order as the columns added in initTable.
        return Arrays.asList("qid", "level", "title", "origin", "question", "answer", "type", "temp_one", "temp_two", "temp_three");
    }

    /**
     * Sets only the fields whose keys are present, so absent keys leave the current values in
     * place. A value of the wrong kind, such as text under qid, makes getInt throw JSONException,
     * and the fields set before it stay set.
     */
    public static void populateUsingJsonObject(QuestionSet obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {
        }
        if (json.has("qid")) {
            obj.setQid((int) json.getInt("qid"));
        }
        if (json.has("level")) {
            obj.setLevel((int) json.getInt("level"));
        }
        if (json.has("title")) {
            obj.setTitle((String) json.getString("title"));
        }
        if (json.has("origin")) {
            obj.setOrigin((String) json.getString("origin"));
        }
        if (json.has("question")) {
            obj.setQuestion((String) json.getString("question"));
        }
        if (json.has("answer")) {
            obj.setAnswer((String) json.getString("answer"));
        }
        if (json.has("type")) {
            obj.setType((int) json.getInt("type"));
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

    /**
     * Consumes one whole JSON object, braces included, so the reader must sit just before its
     * opening brace and is left just after its closing brace.
     */
    public static void populateUsingJsonStream(QuestionSet obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null matches no branch and falls through to skipValue, so a null leaves the
            // field unchanged instead of clearing it.
            if (name.equals("qid") && reader.peek() != JsonToken.NULL) {
                obj.setQid((int) reader.nextInt());
            } else if (name.equals("level") && reader.peek() != JsonToken.NULL) {
                obj.setLevel((int) reader.nextInt());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle((String) reader.nextString());
            } else if (name.equals("origin") && reader.peek() != JsonToken.NULL) {
                obj.setOrigin((String) reader.nextString());
            } else if (name.equals("question") && reader.peek() != JsonToken.NULL) {
                obj.setQuestion((String) reader.nextString());
            } else if (name.equals("answer") && reader.peek() != JsonToken.NULL) {
                obj.setAnswer((String) reader.nextString());
            } else if (name.equals("type") && reader.peek() != JsonToken.NULL) {
                obj.setType((int) reader.nextInt());
            } else if (name.equals("temp_one") && reader.peek() != JsonToken.NULL) {
                obj.setTemp_one((String) reader.nextString());
            } else if (name.equals("temp_two") && reader.peek() != JsonToken.NULL) {
                obj.setTemp_two((String) reader.nextString());
            } else if (name.equals("temp_three") && reader.peek() != JsonToken.NULL) {
                obj.setTemp_three((String) reader.nextString());
            } else {
                // Unknown names and null values are consumed here; without this, the next nextName
                // call would meet a value and throw.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Always passes false to copy, so each call inserts a new row whatever update says.
     */
    public static QuestionSet copyOrUpdate(Realm realm, QuestionSet object, boolean update) {
        return copy(realm, object, false);
    }

    /**
     * Adds a new row through createObject, which in Realm has to run inside a write transaction.
     * The source can be a detached object, whose getters read its own fields.
     */
    public static QuestionSet copy(Realm realm, QuestionSet newObject, boolean update) {
        QuestionSet realmObject = realm.createObject(QuestionSet.class);
        realmObject.setQid(((QuestionSet) newObject).getQid());
        realmObject.setLevel(((QuestionSet) newObject).getLevel());
        // A null string in the source is written as an empty string; for example, a null title
        // becomes "" in the new row.
        realmObject.setTitle(((QuestionSet) newObject).getTitle() != null ? ((QuestionSet) newObject).getTitle() : "");
        realmObject.setOrigin(((QuestionSet) newObject).getOrigin() != null ? ((QuestionSet) newObject).getOrigin() : "");
        realmObject.setQuestion(((QuestionSet) newObject).getQuestion() != null ? ((QuestionSet) newObject).getQuestion() : "");
        realmObject.setAnswer(((QuestionSet) newObject).getAnswer() != null ? ((QuestionSet) newObject).getAnswer() : "");
        realmObject.setType(((QuestionSet) newObject).getType());
        realmObject.setTemp_one(((QuestionSet) newObject).getTemp_one() != null ? ((QuestionSet) newObject).getTemp_one() : "");
        realmObject.setTemp_two(((QuestionSet) newObject).getTemp_two() != null ? ((QuestionSet) newObject).getTemp_two() : "");
        realmObject.setTemp_three(((QuestionSet) newObject).getTemp_three() != null ? ((QuestionSet) newObject).getTemp_three() : "");
        return realmObject;
    }

    /**
     * Overwrites every field of an existing row object with the source's values, using the same
     * null-to-empty rule as copy, but adds no row.
     */
    static QuestionSet update(Realm realm, QuestionSet realmObject, QuestionSet newObject) {
        realmObject.setQid(((QuestionSet) newObject).getQid());
        realmObject.setLevel(((QuestionSet) newObject).getLevel());
        realmObject.setTitle(((QuestionSet) newObject).getTitle() != null ? ((QuestionSet) newObject).getTitle() : "");
        realmObject.setOrigin(((QuestionSet) newObject).getOrigin() != null ? ((QuestionSet) newObject).getOrigin() : "");
        realmObject.setQuestion(((QuestionSet) newObject).getQuestion() != null ? ((QuestionSet) newObject).getQuestion() : "");
        realmObject.setAnswer(((QuestionSet) newObject).getAnswer() != null ? ((QuestionSet) newObject).getAnswer() : "");
        realmObject.setType(((QuestionSet) newObject).getType());
        realmObject.setTemp_one(((QuestionSet) newObject).getTemp_one() != null ? ((QuestionSet) newObject).getTemp_one() : "");
        realmObject.setTemp_two(((QuestionSet) newObject).getTemp_two() != null ? ((QuestionSet) newObject).getTemp_two() : "");
        realmObject.setTemp_three(((QuestionSet) newObject).getTemp_three() != null ? ((QuestionSet) newObject).getTemp_three() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first because the getters below would fail on an invalid object.
        if (!isValid()) {
            return "Invalid object";
        }
        // Gives text such as QuestionSet = [{qid:3},{level:1},...] with all ten fields in schema
        // order.
        return "QuestionSet = [" + "{qid:" + getQid() + "}" + "," + "{level:" + getLevel() + "}" + "," + "{title:" + getTitle() + "}" + "," + "{origin:" + getOrigin() + "}" + "," + "{question:" + getQuestion() + "}" + "," + "{answer:" + getAnswer() + "}" + "," + "{type:" + getType() + "}" + "," + "{temp_one:" + getTemp_one() + "}" + "," + "{temp_two:" + getTemp_two() + "}" + "," + "{temp_three:" + getTemp_three() + "}" + "]";
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, so equal proxies get the same
        // hash.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // With both names null and rowIndex 5, the result is 31*(31*(31*17)) + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low ones; for example, rowIndex 4294967297 (2^32+1)
        // gives (2^32+1)^1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a detached QuestionSet never equals a proxy, even when its
        // values match.
        if (o == null || getClass() != o.getClass()) return false;

        QuestionSetRealmProxy aQuestionSet = (QuestionSetRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aQuestionSet.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and null against non-null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aQuestionSet.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal only when they point to the same row of the same table in the same
        // Realm file; field values are never compared.
        if (row.getIndex() != aQuestionSet.row.getIndex()) return false;

        return true;
    }

}
