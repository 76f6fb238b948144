/*
 * Fills plain Java objects from JSON by reflection and can fetch that JSON with an HTTP POST
 * first. Each target class is scanned once into a list of PaserEment entries, one per instance
 * field, with its JSON key, its Field and a node kind (plain value, list, map, nested object or
 * array). The parsing methods walk that list, read the key from the JSONObject and either convert
 * and set a value or recurse into nested objects, lists and maps. The scans can be kept in a
 * shared cache keyed by class name. Every object that gets filled must implement
 * ParserJsonListener, and every created object needs a public no-argument constructor.
 */
package com.base.parser.net;

import android.annotation.SuppressLint;

import com.base.annotation.ParserJsonNode;
import com.base.tools.LengthUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 工具介绍: json数据转换
 * <p/>
 * <p>
 * 集合属性支持，String，byte及其他引用类型
 * </p>
 */
public class JsonFactory {


    /**
     * When true, skipped or failed fields are reported on the console; when false, they are
     * silently ignored.
     */
    public static boolean errorLog = false;
    /**
     * Upper bound on the number of classes whose field scans stay in the cache.
     */
    private static int MAX_CACHE_ATTRIBUTE = 1000;
    /**
     * Shared pattern used for every field of type Date, so the JSON text must match "yyyy-MM-dd
     * HH:mm:ss" exactly.
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Cache of field scans keyed by class name. Without access ordering, the LinkedHashMap evicts
     * in insertion order, so the class scanned first is dropped first.
     */
    private static LinkedHashMap<String, ArrayList<PaserEment>> attributes = new LinkedHashMap<String, ArrayList<PaserEment>>() {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(
                Map.Entry<String, ArrayList<PaserEment>> eldest) {
            // Runs after each put, so at most one entry is dropped per insertion. After lowering
            // the limit, the map shrinks one entry per later put.
            return size() > MAX_CACHE_ATTRIBUTE;
        }
    };

    /**
     * post方式解析
     *
     * @param <T>
     * @param mode
     * @throws Exception
     */
    public static <T> DataLoader.ResponseCode<T> parserJsonHead(String urlPath,
                                                                List<NameValuePair> parames, Class<T> mode, boolean isPost)
            throws Exception {
        //通过HttpPostUtil发请求
        HttpPost httpPostUtil = new HttpPost(urlPath);
        // A new client is created per call and shut down in the finally block, so no connection is
        // reused between requests.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Without parameters, the POST is sent with no body.
        if (parames != null)
            httpPostUtil.setEntity(new UrlEncodedFormEntity(parames, HTTP.UTF_8));
        // Only the connect timeout is set, at 5000 ms; a slow response is still waited on with the
        // client's default read behaviour.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
        try {
        HttpResponse response = httpClient.execute(httpPostUtil);

        DataLoader.ResponseCode<T> resCode = new DataLoader.ResponseCode<T>();
        // The status code is stored even on failure, so callers can tell a non-200 reply from a
        // parse result.
        resCode.setResCode(response.getStatusLine().getStatusCode());

        //处理返回的数据
        if (resCode.getResCode() == 200) {
            // The body bytes are decoded with the platform default charset, not the one the
            // response declares.
            String json = new String(EntityUtils.toByteArray(response.getEntity()));
            if (json != null) {
                // Cached field scans are always used here, and the body must be a JSON object, or
                // JSONObject throws.
                T t = parserAnnotationJsonData(new JSONObject(json), mode, true);
                resCode.setResData(t);
            }
        }
        return resCode;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * 设置最大缓存长度 记录json格式字段
     *
     * @param max
     */
    public static void setMaxCacheAttributeNumber(int max) {
        // Takes effect on the next put into the cache; existing entries stay until insertions push
        // them out.
        MAX_CACHE_ATTRIBUTE = max;
    }

    public static void parserAnnotationJsonData(JSONObject json, Object data,
                                                boolean cache) throws Exception {
        // The instanceof check also accepts the marker interface when it comes from a superclass.
        // Objects without it are returned untouched, which also leaves nested objects of such
        // types empty.
        if (!(data instanceof ParserJsonListener)) {
            if (errorLog) {
                String name = data.getClass().getName();
                System.err.println(name + "未能实现ParserJsonListener接口!");
            }
            return;
        }
        String className = data.getClass().getName();
        ArrayList<PaserEment> list = null;
        // With cache false, a fresh scan is built and, being non-null, is never stored. With cache
        // true, a miss falls through to the null branch below, which scans and stores.
        if (cache) {
            list = attributes.get(className);
        } else {
            list = getAttribute(data.getClass());
        }
        if (list == null) {
            list = getAttribute(data.getClass());
            attributes.put(className, list);
        }
        // Fields are processed in scan order: inherited fields first, then the class's own
        // declared fields.
        for (PaserEment entry : list) {
            parserType(entry, json, data, cache);
        }
    }


    /**
     * 支持javabean解析，或集合解析，对于基础类型不需要声明注解
     * <p/>
     *
     * @param <T>
     * @param json
     * @param mode
     * @param cache 是否开启缓存  如果同一实体类 开启后可以提高反射速度
     * @throws Exception
     */
    public static <T> T parserObject(String json, Class<T> mode, boolean cache)
            throws Exception {
        // The text must be a JSON object; a top-level array makes JSONObject throw.
        return parserAnnotationJsonData(new JSONObject(json), mode, cache);
    }

    /**
     * 支持javabean解析，或集合解析，对于基础类型不需要声明注解
     * <p/>
     *
     * @param <T>
     * @param json
     * @param mode
     * @param cache 是否开启缓存  如果同一实体类 开启后可以提高反射速度
     * @throws Exception
     */
    public static <T> T parserAnnotationJsonData(JSONObject json,
                                                 Class<T> mode, boolean cache) throws Exception {
        // Fails with a reflection exception if the class has no public no-argument constructor.
        T data = (T) newDataItem(mode);
        parserAnnotationJsonData(json, data, cache);
        return data;
    }

    private static void parserType(PaserEment paserEment, JSONObject json,
                                   Object entity, boolean cache) throws Exception {
        // A key that is absent or explicitly null leaves the field at whatever value it already
        // has.
        if (json.isNull(paserEment.ement)) {
            if (errorLog) {
                System.err.println("在json中没有发现 " + paserEment.ement + " 字段");
            }
            return;
        }
        Object value = json.get(paserEment.ement);
        // Values that LengthUtils.isEmpty reports as empty are also skipped before any conversion.
        if (LengthUtils.isEmpty(value)) {
            return;
        }
        switch (paserEment.type) {
            case PaserEment.NODE_DEF:
                // getString turns JSON numbers and booleans into text, e.g. 12 becomes "12", which
                // convert then parses for the field's type.
                String values = json.getString(paserEment.ement);
                invokeAttribute(entity, paserEment.enmentField, values);
                break;
            case PaserEment.NODE_LIST:
                paserEment.enmentField.setAccessible(true);
                Object ementData = paserEment.enmentField.get(entity);
                // An existing list is appended to, not replaced, so filling the same object twice
                // duplicates elements.
                if (ementData == null) {
                    ementData = new ArrayList<Object>();
                }
                if (ementData instanceof List) {
                    parserList((List<Object>) ementData, paserEment.arrayType, json.getJSONArray(paserEment.ement),
                            cache);
                    paserEment.enmentField.set(entity, ementData);
                }

                break;
            case PaserEment.NODE_MAP:
                paserEment.enmentField.setAccessible(true);
                ementData = paserEment.enmentField.get(entity);
                if (ementData == null) {
                    ementData = new HashMap<String, Object>();
                }
                // Map values are added into an existing map, so keys already present are
                // overwritten and others are kept.
                if (ementData instanceof Map) {
                    parserMap((HashMap<String, Object>) ementData, paserEment.arrayType, json.getJSONObject(paserEment.ement),
                            cache);
                    paserEment.enmentField.set(entity, ementData);
                }

                break;
            case PaserEment.NODE_EMENT:
                paserEment.enmentField.setAccessible(true);
                ementData = paserEment.enmentField.get(entity);
                if (ementData == null) {
                    // Date has a public no-argument constructor, so a null Date field gets an
                    // instance here and then takes the branch below.
                    ementData = newDataItem(paserEment.enmentField.getType());
                }
                if (ementData instanceof Date) {
                    // The JSON value is read as text and parsed with the shared pattern; a
                    // mismatch throws ParseException out of the whole parse.
                    Date date = dateFormat.parse(json.getString(paserEment.ement));
                    paserEment.enmentField.set(entity, date);
                    break;
                }
                JSONObject jsonObject = json.getJSONObject(paserEment.ement);
                // The nested value must be a JSON object. The new or existing instance is filled
                // in place and then written back to the field.
                parserAnnotationJsonData(jsonObject, ementData, cache);
                paserEment.enmentField.set(entity, ementData);

                break;
            case PaserEment.NODE_ARRAY:
                if (paserEment.arrayType == null) {
                    break;
                }
                // decideType only produces String or Byte as the element type for arrays, so
                // everything other than String is read as bytes.
                if (paserEment.arrayType == String.class) {
                    ementData = parserStringArray(json.getJSONArray(paserEment.ement));
                } else {
                    ementData = parserByteArray(json.getJSONArray(paserEment.ement));
                }
                paserEment.enmentField.setAccessible(true);
                paserEment.enmentField.set(entity, ementData);

                break;

            default:
                break;
        }

    }

    private static void parserList(List<Object> listData, Class<?> mode,
                                   JSONArray jsonArray, boolean cache) throws Exception {
        // Element handling depends on mode: String elements are read as text; for any other type,
        // each element must be a JSON object that is parsed into a new instance.
        int length = jsonArray.length();
        boolean isString = (String.class == mode);
        for (int i = 0; i < length; i++) {
            if (isString) {
                // 集合数据为String
                listData.add(jsonArray.getString(i));
            } else {
                JSONObject json = jsonArray.getJSONObject(i);
                Object data = newDataItem(mode);
                parserAnnotationJsonData(json, data, cache);
                listData.add(data);
            }

        }
    }

    private static void parserMap(Map<String, Object> mapData, Class<?> mode,
                                  JSONObject jsonObject, boolean cache) throws Exception {
        // One map entry is made per JSON key, with the value converted to the map's value type in
        // the same way parserList handles list elements.
        Iterator<String> nameSet = jsonObject.keys();
        boolean isString = (String.class == mode);
        while (nameSet.hasNext()) {
            String key = nameSet.next();

            if (isString) {
                mapData.put(key, jsonObject.getString(key));
            } else {
                Object data = newDataItem(mode);
                parserAnnotationJsonData(jsonObject.getJSONObject(key), data,
                        cache);
                mapData.put(key, data);
            }
        }
    }

    public static String[] parserStringArray(JSONArray jsonArray)
            throws Exception {
        int length = jsonArray.length();
        ArrayList<String> data = new ArrayList<String>();
        for (int i = 0; i < length; i++) {
            data.add(jsonArray.getString(i));
        }
        // The result has the same length as the JSON array; non-string elements come back as their
        // text form.
        return data.toArray(new String[length]);

    }

    /**
     * Reads each element as an int and keeps only its low 8 bits, so 200 becomes -56 and 300
     * becomes 44.
     */
    public static byte[] parserByteArray(JSONArray jsonArray) throws Exception {
        int length = jsonArray.length();
        ByteBuffer data = ByteBuffer.allocate(length);
        for (int i = 0; i < length; i++) {
            data.put((byte) jsonArray.getInt(i));
        }
        return data.array();

    }

    /**
     * 获取父类字段
     * <p/>
     *
     * @param mode
     * @param content
     */
    private static void getFarthAttribute(Class<?> mode,
                                          ArrayList<PaserEment> content) {
        // Recurses through getAttribute, so the whole superclass chain is scanned up to Object,
        // whose superclass is null.
        Class<?> superClass = mode.getSuperclass();
        if (superClass != null) {
            ArrayList<PaserEment> data = getAttribute(superClass);
            // Parent scans are built fresh here and are not stored in the cache on their own.
            if (data != null && data.size() != 0) {
                content.addAll(data);
            }
        }

    }

    /**
     * 获取所有的实体类的所有字段
     * <p/>
     *
     * @param mode
     */
    private static ArrayList<PaserEment> getAttribute(Class<?> mode) {
        ArrayList<PaserEment> attribute = new ArrayList<PaserEment>();
        getFarthAttribute(mode, attribute);
        Field[] dataField = mode.getDeclaredFields();
        for (int i = 0; i < dataField.length; i++) {
            Field field = dataField[i];
            int type = field.getModifiers();
            // 去除final,static字段
            if ((type & Modifier.FINAL) == Modifier.FINAL || (type & Modifier.STATIC) == Modifier.STATIC) {
                continue;
            }
            PaserEment paserEment = new PaserEment();
            String nodeName = field.getName();
            if (field.isAnnotationPresent(ParserJsonNode.class)) {
                ParserJsonNode annotation = (ParserJsonNode) field
                        .getAnnotation(ParserJsonNode.class);
                // An annotated field with isParser false is left out of the scan entirely.
                if (!annotation.isParser()) {
                    continue;
                }
                // An empty parseName falls back to the Java field name as the JSON key.
                paserEment.ement = (annotation.parseName() == null || annotation.parseName()
                        .length() == 0) ? nodeName : annotation.parseName();
                decideType(paserEment, field);
                // For annotated List fields, the annotation's arrayType is consulted only when the
                // declared generic argument did not give a class. Map fields never consult it.
                if (paserEment.type == PaserEment.NODE_LIST) {
                    if (paserEment.arrayType == null) {
                        paserEment.arrayType = annotation.arrayType();
                    }
                    if (paserEment.arrayType == null) {
                        throw new RuntimeException("List<T>  T未知,请告知泛型");
                    }
                }
            } else {

                paserEment.ement = nodeName;
                // 自动判断类型
                decideType(paserEment, field);
                // A List field without annotation must declare its element type, e.g. List<Item>;
                // a raw List stops the scan with a RuntimeException.
                if (paserEment.type == PaserEment.NODE_LIST) {
                    if (paserEment.arrayType == null) {
                        throw new RuntimeException("List<T>  T未知,请告知泛型");
                    }
                }
            }
            paserEment.enmentField = field;
            attribute.add(paserEment);

        }
        return attribute;
    }

    /**
     * Returns true when clz or one of its superclasses directly lists the given interface. An
     * interface reached only through another interface is not matched, because only getInterfaces
     * of each class is checked.
     */
    public static boolean haveInterface(Class<?> clz, Class<?> interfaces) {
        boolean isHave = false;
        Class<?>[] superClass = clz.getInterfaces();
        for (Class<?> class1 : superClass) {
            if (class1 == interfaces) {
                isHave = true;
                return isHave;
            }
        }
        // Recursion stops at Object; for a class it climbs one superclass per call.
        if (clz != Object.class) {
            isHave = haveInterface(clz.getSuperclass(), interfaces);
        }
        return isHave;
    }

    /**
     * The checks run in a fixed order: primitives, boxed types and String first, then List, Map
     * and arrays. Anything left over is treated as a nested object.
     */
    private static void decideType(PaserEment paserEment, Field field) {

        if (isPrimitive(field)) {
            paserEment.type = PaserEment.NODE_DEF;
            return;
        }
        // True when the declared type is List or one of its supertypes.
        if (field.getType().isAssignableFrom(List.class)) {
            // 是list集合
            paserEment.type = PaserEment.NODE_LIST;
            if (paserEment.arrayType == null) {
                Type genericType = field.getGenericType();
                if (genericType == null)
                    return;
                if (genericType instanceof ParameterizedType) {
                    ParameterizedType paramType = (ParameterizedType) genericType;
                    // The type argument must be a plain class; the cast fails for nested generics
                    // such as List<List<X>>.
                    Class<?> genericClazz = (Class<?>) paramType
                            .getActualTypeArguments()[0];
                    paserEment.arrayType = genericClazz;
                }
            }

            return;
        }
        if (field.getType().isAssignableFrom(Map.class)) {
            // 是Map集合
            paserEment.type = PaserEment.NODE_MAP;
            if (paserEment.arrayType == null) {
                Type genericType = field.getGenericType();
                if (genericType == null)
                    return;
                if (genericType instanceof ParameterizedType) {
                    ParameterizedType paramType = (ParameterizedType) genericType;
                    // Map<K,V>
                    Class<?> genericClazz = (Class<?>) paramType
                            .getActualTypeArguments()[1];
                    paserEment.arrayType = genericClazz;
                }
            }

            return;
        }
        if (field.getType().isArray()) {
            Class<?> cl = field.getType().getComponentType();
            if (String.class == cl) {
                paserEment.type = PaserEment.NODE_ARRAY;
                paserEment.arrayType = String.class;
                return;
            }
            cl = field.getType().getComponentType();
            // Arrays of other element types, such as int[], return here with the default NODE_DEF.
            // convert then finds no matching branch, so the field is never set.
            if (byte.class != cl
                    && Byte.class != field.getType().getComponentType()) {
                return;
            }
            paserEment.type = PaserEment.NODE_ARRAY;
            paserEment.arrayType = Byte.class;
            return;
        }
        paserEment.type = PaserEment.NODE_EMENT;

    }

    private static Object newDataItem(Class<?> mode) throws Exception {
        // getConstructor only finds public constructors, so classes with only non-public or
        // argument-taking constructors fail here.
        return mode.getConstructor().newInstance();
    }

    private static void invokeAttribute(Object data, Field key, String value) {
        if (data != null) {
            try {
                // A conversion failure, e.g. "abc" for an int field, is caught below. The field
                // then keeps its old value and parsing goes on with the next field.
                Object buf = convert(key, value);
                // A null result means the type had no conversion branch, so the field is not
                // written.
                if (buf != null) {
                    key.setAccessible(true);
                    key.set(data, buf);
                }
            } catch (Exception e) {
                if (errorLog) {
                    System.err.println("invokeAttribute:" + e.toString());
                }
                return;
            }
        }

    }

    private static boolean isPrimitive(Field key) {
        Class<?> classType = key.getType();
        // Covers every primitive, including char, but convert has no char branch, so char fields
        // stay unset.
        return classType.isPrimitive() || classType == String.class
                || classType == Boolean.class || classType == Integer.class
                || classType == Long.class || classType == Double.class
                || classType == Float.class || classType == Short.class
                || classType == Byte.class;
    }

    private static Object convert(Field field, String value) {
        Object buf = null;
        Class<?> classType = field.getType();
        if (classType == String.class) {
            buf = value;
        } else {
            // For non-String types, empty text is treated as "0". That gives 0 for the numeric
            // types and false for booleans, because Boolean.valueOf is only true for "true" in any
            // case.
            if (LengthUtils.isEmpty(value)) {
                value = "0";
            }
            if (classType == boolean.class || classType == Boolean.class) {
                buf = Boolean.valueOf(value);
            } else if (classType == int.class || classType == Integer.class) {
                // Integer.valueOf rejects decimal text, so a JSON 3.5 sent to an int field throws
                // and is then swallowed by invokeAttribute.
                buf = Integer.valueOf(value);
            } else if (classType == long.class || classType == Long.class) {
                buf = Long.valueOf(value);
            } else if (classType == double.class || classType == Double.class) {
                buf = Double.valueOf(value);
            } else if (classType == float.class || classType == Float.class) {
                buf = Float.valueOf(value);
            } else if (classType == short.class || classType == Short.class) {
                buf = Short.valueOf(value);
            } else if (classType == byte.class || classType == Byte.class) {
                buf = Byte.valueOf(value);
            } else {
                if (errorLog) {
                    System.out.println("该类型不能被转换赋值:" + classType.toString()
                            + ":value=" + value + ":filed=" + field.getName());
                }
            }
        }
        return buf;
    }

    /**
     * 解析节点的代理类
     * <p/>
     *
     */
    private static class PaserEment {
        /**
         * Node kinds chosen by decideType; the integer values are only compared with each other.
         */
        public static final int NODE_DEF = 1;
        public static final int NODE_EMENT = 4;
        public static final int NODE_LIST = 2;
        public static final int NODE_MAP = 3;
        public static final int NODE_ARRAY = 5;
        /**
         * Defaults to NODE_DEF, so a field that decideType returns from early without setting a
         * kind is treated as a plain value.
         */
        public int type = JsonFactory.PaserEment.NODE_DEF;
        /**
         * JSON key read for this field.
         */
        public String ement = null;
        public Field enmentField = null;
        /**
         * Element class for lists and arrays, or value class for maps; unused for other kinds.
         */
        public Class<?> arrayType = null;

    }

    /**
     * Marker with no methods; parsing refuses to fill any object that does not implement it.
     */
    public interface ParserJsonListener {
    }

}
