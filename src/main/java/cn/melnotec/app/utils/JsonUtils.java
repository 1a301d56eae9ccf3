package cn.melnotec.app.utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器应答的解析：对象为 Map，数组为 List，其余一律为 String
 */
public final class JsonUtils {

    /** 不是 JSON 对象时返回 null */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> parseJsonMap(String json) {
        try {
            Object value = convert(new JSONTokener(json).nextValue());
            return value instanceof Map ? (Map<String, Object>) value : null;
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return null;
        }
    }

    private static Object convert(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Iterator<String> keys = object.keys(); keys.hasNext();) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        return String.valueOf(value);
    }
}
