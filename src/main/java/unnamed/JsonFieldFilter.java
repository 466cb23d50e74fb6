/*
 * Decides, during fastjson serialization, which properties of one target class are written. The
 * constructor collects the names given in JSONField annotations on that class's own declared
 * fields. apply then lets through only those names unless a name is in the exclude set, and leaves
 * objects of other classes unfiltered.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * 默认配置将会忽略对象的所有字段，只包括声明了注解 {@link JSONField} 的字段
 */
public class JsonFieldFilter implements PropertyPreFilter {

    /**
     * Holds annotation names, not Java field names; when no field is annotated it stays empty and
     * apply accepts every property.
     */
    private final Set<String> includes = new HashSet<>();

    /**
     * Never filled here; callers add to it through getExcludes.
     */
    private final Set<String> excludes = new HashSet<>();

    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends AdBaseHolder> clazz) {
        this.targetClass = clazz;
        // getDeclaredFields skips inherited fields, so annotations on superclasses of clazz are
        // not collected.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                includes.add(annotation.name());
            }
        }
    }


    /**
     * @param object     当前对象，一般是声明注解的类的实例对象
     * @param name       属性名
     * @return true 则包括属性，false 则忽略属性
     */
    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        long startTime = System.currentTimeMillis();
        // A null object gets no filtering and every name is accepted.
        if (object == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196390L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Any object that is not an instance of the target class is written with all its
        // properties.
        if (targetClass != null && !targetClass.isInstance(object)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196390L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Excludes are checked before includes, so a name in both sets is dropped.
        if (excludes.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196390L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Example: with includes {id, name}, property id is written and property type is skipped.
        if (includes.size() == 0 || includes.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712487196390L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the set itself rather than a copy, so names added here change what apply drops.
     */
    public Set<String> getExcludes() {
        long startTime = System.currentTimeMillis();
        Set<String> result = excludes;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Set<String> getIncludes() {
        long startTime = System.currentTimeMillis();
        Set<String> result = includes;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Class<?> getTargetClass() {
        long startTime = System.currentTimeMillis();
        Class<?> result = targetClass;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1712487196390L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
