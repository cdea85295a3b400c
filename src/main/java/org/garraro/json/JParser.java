/*
 * Turns a JSON reply into model objects by reflection. setJSON must be called before the readers,
 * or they see an empty object and give 0, an empty list or a blank model. getList builds one model
 * per row, and getModel takes the first of them. The readers log and fall back on a malformed
 * reply instead of throwing; only getModel throws, and only when the model class can't be built.
 */
package org.garraro.json;

import android.util.Log;

import com.peasx.app.droidglobal.http.query.Column;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Reads a server reply, {"SUCCESS": count, "RS": [rows]}, into models: each value of a row goes to
 * the setter whose @Column name is its key, converted to the setter's parameter type.
 */
public class JParser<T> implements JSONResponse {

    Class<T> model;
    JSONObject json = new JSONObject();

    public JParser(Class<T> model) {
        this.model = model;
    }

    public JParser<T> setJSON(JSONObject json) {
        this.json = json;
        return this;
    }

    public int getIntSuccess() {
        try {
            // A missing count and a count that isn't a number both give 0.
            return json.has(SUCCESS) ? json.getInt(SUCCESS) : 0;
        } catch (JSONException e) {
            Log.e(JSON_ERROR, e.toString());
            return 0;
        }
    }

    public ArrayList<T> getList() {
        ArrayList<T> list = new ArrayList<>();
        try {
            JSONArray rows = json.has(CONTENTS) ? json.getJSONArray(CONTENTS) : new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                list.add(toModel(rows.getJSONObject(i)));
            }
        } catch (JSONException | ReflectiveOperationException e) {
            Log.e(JSON_ERROR, e.toString());
            // One bad row empties the whole list, so callers get either every row or none.
            list.clear();
        }
        return list;
    }

    public T getModel() {
        ArrayList<T> list = getList();
        try {
            // No rows gives a model from the no-argument constructor rather than null, so callers
            // tell success by its fields, as sign-in does by the id.
            return list.isEmpty() ? model.newInstance() : list.get(0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private T toModel(JSONObject row) throws JSONException, ReflectiveOperationException {
        T item = model.newInstance();
        // getMethods includes inherited public methods; setters without @Column, or whose key the
        // row lacks, are skipped and keep the model's own defaults.
        for (Method setter : model.getMethods()) {
            Column column = setter.getAnnotation(Column.class);
            if (column == null || !row.has(column.name())) {
                continue;
            }
            // Only long and int parameters get numeric reads; any other parameter type is passed
            // the value read as a string. For example, a long setter named "ID" gets 5L from "ID":
            // 5.
            Class<?> type = setter.getParameterTypes()[0];
            if (type == long.class) {
                setter.invoke(item, row.getLong(column.name()));
            } else if (type == int.class) {
                setter.invoke(item, row.getInt(column.name()));
            } else {
                setter.invoke(item, row.getString(column.name()));
            }
        }
        return item;
    }
}
