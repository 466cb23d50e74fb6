/*
 * Builds a flat org.json object from the fields of a model that carry AutoSensorsField, using each
 * annotation's value as the key. Only fields declared directly on the given class are read,
 * through reflection, from the jsonModel instance. Null fields are skipped. Strings, Long,
 * Integer, Double, Float, Character and org.json values go in as they are; anything else is first
 * turned into a JSON string by fastjson.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.statistics.AutoSensorsField;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnnotatedFieldSerializer {

    /**
     * 根据 AutoSensorsField注解，解析当前类的DTO对象得到 json对象
     */
    public static JSONObject buildAnnotatedJson(JsonModel jsonModel, Class<?> clz) {
        // getDeclaredFields leaves out inherited fields, so annotated fields of a superclass are
        // not included.
        Field[] fields = clz.getDeclaredFields();
        // A class with no declared fields yields null rather than an empty object, so callers must
        // handle null.
        if (fields == null || fields.length <= 0) {
            return null;
        }
        // All fields are made accessible at once, so private fields can be read too.
        Field.setAccessible(fields, true);
        JSONObject properties = new JSONObject();
        for (Field field : fields) {
            try {
                AutoSensorsField statisticsField =
                        field.getAnnotation(AutoSensorsField.class);
                if (statisticsField == null) {
                    continue;
                }
                // If jsonModel is not an instance of clz, this throws, the exception is caught
                // below, and that field is skipped.
                Object value = field.get(jsonModel);
                if(value ==null){
                    continue;
                }
                String key = statisticsField.value();
                //如果是 String、Int,Long,Double等基本类型，直接填入json
                if(value instanceof String) {
                    properties.put(key, value);
                } else if ( value instanceof Long) {
                    properties.put(key, (long)value);
                }else if (  value instanceof Integer) {
                    properties.put(key, (int)value);
                }else if ( value instanceof Double) {
                    properties.put(key, (double)value);
                } else if(value instanceof Float) {
                    properties.put(key, (float)value);
                }else if (value instanceof Character) {
                    properties.put(key, (char)value);
                } else if(value instanceof JSONObject || value instanceof JSONArray){
                    properties.put(key, value);
                }else{
                    //如果是复杂的自定义对象，需要先自动将其转为json
                    properties.put(key, JSON.toJSONString(value));
                }

            } catch (Exception e) {
                // A failure drops only that field; the loop goes on with the rest.
                e.printStackTrace();
            }
        }
        return properties;
    }

}
