/*
 * Fills string fields from a parameter map in the constructor. Three map keys give token, path and
 * origin; path is then split on a separator and each segment that starts with one of four markers
 * yields sessionId, url, cookie or domain, with the marker cut off. When fixValue is true,
 * normalizeValue also strips a leading marker and one trailing character from those four values.
 * The object has no setters, getters return the stored fields as they are, and any field that
 * found no match stays null. Every method times itself and prints the elapsed milliseconds when
 * they exceed a fixed constant.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ParsedParams {
    private String token;
    private String origin;
    private String path;
    private String sessionId;
    private String url;
    private String cookie;
    private String domain;

    public ParsedParams(Map<String, String> params, boolean fixValue) {
        // A null map leaves every field null, so every getter returns null.
        if (params == null) {
            return;
        }

        // Keys are unique in a Map, so loop order does not matter for these three fields; keys
        // that match none are ignored.
        for (String key : params.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                token = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                path = params.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                origin = params.get(key);
            }
        }

        // Precondition: the map must contain the path key, since path is dereferenced here without
        // a null check.
        String[] array = path.split(StringDecoder.decode(new byte[]{23}, new byte[]{}));
        // A segment that matches an earlier marker is not tested against later ones, and if
        // several segments start with the same marker, the last one wins.
        for (String v : array) {
            if (v.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Example: a segment made of the marker followed by abc gives abc from
                // removePrefix, which normalizeValue then passes through or trims.
                sessionId = normalizeValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), v), fixValue);
            } else if (v.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                url = normalizeValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), v), fixValue);
            } else if (v.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                cookie = normalizeValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), v), fixValue);
            } else if (v.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                domain = normalizeValue(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), v), fixValue);
            }
        }
    }

    private String normalizeValue(String v, boolean repair) {
        long funStart = System.currentTimeMillis();
        try {
            // Without repair the value comes back unchanged, null included.
            if (!repair) {
                return v;
            }

            // Null and empty strings return here, so the startsWith and endsWith calls below
            // always get a non-empty value.
            if (TextUtils.isEmpty(v)) {
                return v;
            }

            if (v.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst reads its first argument as a regular expression, so the marker is
                // matched as a pattern, and only its first match is removed.
                v = v.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }

            if (v.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Cuts exactly one character from the end, whatever the length of the suffix that
                // endsWith matched.
                v = v.substring(0, v.length() - 1);
            }
            return v;
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196607L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private String removePrefix(String f, String v) {
        long funStart = System.currentTimeMillis();
        try {
            // Removes the first f.length() characters without checking that v starts with f; the
            // constructor calls it only after a startsWith test on the same marker. Example: with
            // a three-character f and v of abcxyz, the result is xyz.
            return v.substring(f.length(), v.length());
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196607L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null unless some path segment started with the matching marker.
     */
    public String getDomain() {
        long funStart = System.currentTimeMillis();
        try {
            return domain;
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196607L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getCookie() {
        long funStart = System.currentTimeMillis();
        try {
            return cookie;
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196607L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getToken() {
        long funStart = System.currentTimeMillis();
        try {
            return token;
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196607L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Holds the raw map value before splitting; normalizeValue is not applied to it.
     */
    public String getPath() {
        long funStart = System.currentTimeMillis();
        try {
            return path;
        }
       
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196607L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getOrigin() {
        long funStart = System.currentTimeMillis();
        try {
            return origin;
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196607L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getSessionId() {
        long funStart = System.currentTimeMillis();
        try {
            return sessionId;
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196607L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public String getUrl() {
        long funStart = System.currentTimeMillis();
        try {
            return url;
        }
      
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196607L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String toString() {
        long funStart = System.currentTimeMillis();
        try {
            // Only cookie, token, origin and path appear in the text, and unset fields print as
            // null through string concatenation.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + cookie + StringDecoder.decode(new byte[]{}, new byte[]{}) + token +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + origin + StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        
        finally {
            long funEnd = System.currentTimeMillis();
            if(1712487196607L < funEnd - funStart) {
                System.out.println(funEnd - funStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
