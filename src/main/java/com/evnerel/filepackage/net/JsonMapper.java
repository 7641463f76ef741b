/*
 * Converts JSON text into objects of the class given at construction, using Gson. It can convert
 * the whole text, one object nested under a key, or each element of an array under a key. Every
 * failure is printed rather than thrown, and yields null or a partial list.
 */
package com.evnerel.filepackage.net;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonMapper<T> {

	private Class clazz;
	private List<T> items;
	private Field[] declaredFields;

	public JsonMapper(Class<T> clazz) {
		this.clazz = clazz;
		declaredFields = clazz.getDeclaredFields();
		items = new ArrayList<T>();
	}

	public T fromJson(String jsonStr) {
		T t = null;
		try {
			t = (T) new Gson().fromJson(jsonStr, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * The tag must name a JSON object. Bad JSON, a missing key, or a non-object value gives null.
	 */
	public T fromNestedJson(String json, String tag) {
		T t = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObject1 = jsonObject.getJSONObject(tag);
			t = (T) new Gson().fromJson(jsonObject1.toString(), clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * A new list is made on each call, so a list returned earlier is left unchanged. If an element
	 * fails, the list holds the ones before it. For example, when the third element is not an
	 * object, two items are returned.
	 */
	public List<T> listFromJson(String json, String tag) {
		items = new ArrayList<T>();
		try {
			JSONObject rootJsonObject = new JSONObject(json);
			JSONArray jsonArray = rootJsonObject.getJSONArray(tag);
			Gson gson = new Gson();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				T t = (T) gson.fromJson(jsonObject.toString(), clazz);
				items.add(t);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
}
