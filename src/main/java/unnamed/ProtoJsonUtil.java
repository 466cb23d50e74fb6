/*
 * Converts protobuf messages and unknown-field sets to JSON text, and merges JSON text back into
 * message builders, using the inherited JsonFormat printing and field-merging routines. Output
 * goes through SafeJsonPrinter and input through SafeJsonParser, so every token passes through
 * their overridden hooks. The String and Readable entry points all lead into
 * mergeFromCharSequence, printMessageTo or printUnknownFieldsTo, which do the actual work.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.googlecode.protobuf.format.JsonFormat;

import java.io.IOException;
import java.nio.CharBuffer;

public class ProtoJsonUtil extends JsonFormat {
    /**
     * Passes the empty extension registry, so no extensions are registered for this merge.
     */
    public static void mergeFromReadable(Readable r, Message.Builder builder) throws IOException {
        mergeFromReadable(r, ExtensionRegistry.getEmptyRegistry(), builder);
    }

    public static String unknownFieldsToString(UnknownFieldSet unknownFieldSet) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            printUnknownFieldsTo(unknownFieldSet, stringBuilder);
            return stringBuilder.toString();
        } catch (IOException e) {
            throw new RuntimeException("Writing to a StringBuilder threw an IOException (should never happen).", e);
        }
    }

    public static void printMessageTo(Message message, Appendable appendable) throws IOException {
        SafeJsonPrinter safePrinter = new SafeJsonPrinter(appendable);
        // The inherited print writes only the fields, so the enclosing braces are written here
        // before and after them.
        safePrinter.print("{");
        // A new instance is created on each call because the inherited print methods are instance
        // methods.
        new ProtoJsonUtil().print(message, safePrinter);
        safePrinter.print("}");
    }

    public static void printUnknownFieldsTo(UnknownFieldSet unknownFieldSet, Appendable appendable) throws IOException {
        SafeJsonPrinter safePrinter = new SafeJsonPrinter(appendable);
        safePrinter.print("{");
        // Same brace wrapping as printMessageTo, but the body holds only the unknown fields.
        new ProtoJsonUtil().printUnknownFields(unknownFieldSet, safePrinter);
        safePrinter.print("}");
    }

    public static String messageToJsonString(Message message) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            printMessageTo(message, stringBuilder);
            return stringBuilder.toString();
        } catch (IOException e) {
            // Same reasoning as in unknownFieldsToString: the IOException can only come from the
            // declared signature, not from the StringBuilder.
            throw new RuntimeException("Writing to a StringBuilder threw an IOException (should never happen).", e);
        }
    }

    public static void mergeFromCharSequence(CharSequence charSequence, ExtensionRegistry extensionRegistry, Message.Builder builder) throws JsonFormat.ParseException {
        JsonFormat.Tokenizer safeJsonParser = new SafeJsonParser(charSequence);
        // The input must begin with an opening brace, or a ParseException is thrown. The loop then
        // merges one field per pass until it reaches the closing brace, so "{}" leaves the builder
        // unchanged.
        safeJsonParser.consume("{");
        while (!safeJsonParser.tryConsume("}")) {
            new ProtoJsonUtil().mergeField(safeJsonParser, extensionRegistry, builder);
        }
    }

    public static void mergeFromReadable(Readable readable, ExtensionRegistry extensionRegistry, Message.Builder builder) throws IOException {
        // The whole Readable is read into memory before parsing starts.
        mergeFromCharSequence(toStringBuilder(readable), extensionRegistry, builder);
    }

    private static StringBuilder toStringBuilder(Readable readable) throws IOException {
        StringBuilder text = new StringBuilder();
        // Input is read in chunks of at most 4096 chars, and each chunk is appended before the
        // next read.
        CharBuffer buffer = CharBuffer.allocate(4096);
        // read returns -1 only at end of input. flip limits the buffer to the chars just read so
        // that append copies exactly those, and clear resets the buffer for the next read; without
        // clear, the full buffer would accept no more input.
        while (readable.read(buffer) != -1) {
            buffer.flip();
            text.append(buffer);
            buffer.clear();
        }
        return text;
    }

    public static void mergeFromString(CharSequence charSequence, Message.Builder builder) throws JsonFormat.ParseException {
        mergeFromCharSequence(charSequence, ExtensionRegistry.getEmptyRegistry(), builder);
    }

    public static class SafeJsonParser extends JsonFormat.Tokenizer {
        public SafeJsonParser(CharSequence charSequence) {
            super(charSequence);
        }

        // Maps particular tokens to replacements after reading them
        @Override
        public String consumeIdentifier() throws JsonFormat.ParseException {
            String identifier = super.consumeIdentifier();
            // An identifier that matches neither compared literal is returned exactly as the base
            // tokenizer read it.
            return "".equals(identifier) ? "" : "".equals(identifier) ? "" : identifier;
        }
    }

    public static class SafeJsonPrinter extends JsonFormat.JsonGenerator {
        public SafeJsonPrinter(Appendable appendable) {
            super(appendable);
        }

        // Maps particular tokens to replacements before writing them
        @Override
        public void print(CharSequence charSequence) throws IOException {
            if ("".equals(charSequence)) {
                super.print("");
            } else if ("".equals(charSequence)) {
                super.print("");
            } else {
                // Any text that matches neither literal is written unchanged.
                super.print(charSequence);
            }
        }
    }
}
