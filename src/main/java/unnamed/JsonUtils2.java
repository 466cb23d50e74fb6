/*
 * Pretty-prints JSON text by scanning it one character at a time, without parsing it. It also
 * reads an optional string from a JSONObject. formatJson tracks whether it is inside a string
 * literal, along with an indent depth. It breaks the line after each opener and each comma, and
 * before each closer, and appendIndent writes one tab per level. Characters outside these cases,
 * including existing whitespace, are copied unchanged.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {
   /**
    * Null or empty input gives "". For example, {"a":[1,2]} becomes
    * {\n\t"a":[\n\t\t1,\n\t\t2\n\t]\n}: each opener raises the depth, each comma starts a new line
    * at the current depth, and each closer lowers the depth before it is written.
    */
   public static String formatJson(String json) {
      long startTime = System.currentTimeMillis();

      String result;
      try {
         if (json == null || "".equals(json)) {
            return "";
         }

         StringBuilder builder = new StringBuilder();
         boolean inString = false;
         int indent = 0;
         int index = 0;

         while(true) {
            if (index >= json.length()) {
               result = builder.toString();
               break;
            }

            char current = json.charAt(index);
            if (current == '"') {
               // An unescaped quote opens or closes a string literal
               if (index <= 0 || json.charAt(index - 1) != 92) {
                  if (inString) {
                     inString = false;
                  } else {
                     inString = true;
                  }
               }

               builder.append(current);
            } else if (current != '[' && current != '{') {
               if (current != ']' && current != '}') {
                  if (current == ',') {
                     builder.append(current);
                     // A comma inside a string, or one preceded by a backslash, is copied without
                     // a line break.
                     if (index <= 0 || json.charAt(index - 1) != 92) {
                        if (!inString) {
                           builder.append('\n');
                           appendIndent(builder, indent);
                        }
                     }
                  } else {
                     builder.append(current);
                  }
               } else {
                  // The depth is lowered before indenting, so the closer lines up with its
                  // opener's line. On unbalanced input the depth can go negative, and appendIndent
                  // then writes nothing.
                  if (!inString) {
                     builder.append('\n');
                     --indent;
                     appendIndent(builder, indent);
                  }

                  builder.append(current);
               }
            } else {
               builder.append(current);
               if (!inString) {
                  builder.append('\n');
                  ++indent;
                  appendIndent(builder, indent);
               }
            }

            ++index;
         }
      } catch (Exception e) {
         result = "";
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487196955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return result;
   }

   /**
    * Returns null both for a missing key and for an explicit JSON null, so callers cannot tell
    * those cases apart. Otherwise it returns getString's result.
    */
   public static String getStringOrNull(JSONObject object, String key) throws JSONException {
      long startTime = System.currentTimeMillis();

      String value;
      try {
         if (!object.has(key)) {
            return null;
         }

         if (object.isNull(key)) {
            return null;
         }

         value = object.getString(key);
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487196955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

      return value;
   }

   /**
    * A count of zero or less appends nothing, because the loop body never runs.
    */
   private static void appendIndent(StringBuilder builder, int count) {
      long startTime = System.currentTimeMillis();

      try {
         for(int i = 0; i < count; ++i) {
            builder.append('\t');
         }
      } catch (Exception e) {
      } finally {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487196955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
         }

      }

   }
}
