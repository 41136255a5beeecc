/*
 * A small cursor-style lexer over a StringReader for HTTP header values, used by
 * RangeHeader.parse. Each reader first skips leading whitespace. It then uses mark/reset so that
 * the character ending a token or number, or a failed literal, is pushed back for the next call.
 * Character classes are precomputed as 128-entry boolean tables in the static block. Codes of 128
 * or above fall outside the tables and count as outside every class.
 */
package com.vivo.popcorn.proxy;

import java.io.IOException;
import java.io.StringReader;

public final class HttpTokenScanner {
    private static final boolean[] CONTROL_CHARS;
    private static final boolean[] SEPARATOR_CHARS;
    private static final boolean[] TOKEN_CHARS;
    private static final boolean[] HEX_CHARS;
    private static final boolean[] VERSION_CHARS;
    private static final boolean[] ALPHA_CHARS;
    private static final boolean[] DIGIT_CHARS;
    private static final boolean[] URI_UNRESERVED_CHARS;
    private static final boolean[] SUB_DELIM_CHARS;
    private static final boolean[] URI_CHARS;
    private static final boolean[] UNSAFE_CHARS;


    /**
     * Returns EOF only when input is exhausted before the first literal character. On any
     * mismatch, including input ending partway, the reader is reset to just after the skipped
     * whitespace and NOT_FOUND is returned. On FOUND the reader sits right after the literal.
     */
    static MatchResult2 matchLiteral(StringReader reader, String literal) throws IOException {
        int length = literal.length();
        skipWhitespace(reader);
        reader.mark(length);
        int read = reader.read();

        for(int index = 0; index < length; ++index) {
            if (index == 0 && read == -1) {
                return MatchResult2.EOF;
            }

            if (read != literal.charAt(index)) {
                reader.reset();
                return MatchResult2.NOT_FOUND;
            }

            if (index != length - 1) {
                read = reader.read();
            }
        }

        return MatchResult2.FOUND;
    }


    /**
     * Returns -1 when no digit is present, which callers treat as a missing range bound. For input
     * "  42x" it skips the spaces, returns 42 and leaves the reader at x. A digit run too long for
     * a long throws NumberFormatException.
     */
    static long readLong(StringReader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        skipWhitespace(reader);
        reader.mark(1);

        for (int read = reader.read(); read != -1; read = reader.read()) {
            boolean isDigit = false;

            try {
                isDigit = DIGIT_CHARS[read];
            } catch (ArrayIndexOutOfBoundsException ignored) {
                ;
            }

            if (!isDigit) {
                break;
            }

            builder.append((char)read);
            // Re-marking after each accepted digit makes the final reset undo only the terminating
            // read.
            reader.mark(1);
        }

        reader.reset();
        String digits = builder.toString();
        return digits.length() == 0 ? -1L : Long.parseLong(digits);
    }


    /**
     * Returns null only when the first non-whitespace character is not a token character. At end
     * of input it returns the collected text, which is empty if nothing was read.
     */
    static String readToken(StringReader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        skipWhitespace(reader);
        reader.mark(1);

        int read;
        for(read = reader.read(); read != -1; read = reader.read()) {
            boolean isTokenChar = false;

            try {
                isTokenChar = TOKEN_CHARS[read];
            } catch (ArrayIndexOutOfBoundsException ignored) {
                ;
            }

            if (!isTokenChar) {
                break;
            }

            builder.append((char)read);
            reader.mark(1);
        }

        reader.reset();
        return read != -1 && builder.length() == 0 ? null : builder.toString();
    }


    /**
     * Marks before every read, so the reset lands on the first character outside the tested set
     * and leaves it unread.
     */
    static void skipWhitespace(StringReader reader) throws IOException {
        reader.mark(1);

        int read;
        for(read = reader.read(); read == 32 || read == 9 || read == 10 || read == 13; read = reader.read()) {
            reader.mark(1);
        }

        reader.reset();
    }

    static {
        CONTROL_CHARS = new boolean[128];
        SEPARATOR_CHARS = new boolean[128];
        TOKEN_CHARS = new boolean[128];
        HEX_CHARS = new boolean[128];
        VERSION_CHARS = new boolean[128];
        ALPHA_CHARS = new boolean[128];
        DIGIT_CHARS = new boolean[128];
        URI_UNRESERVED_CHARS = new boolean[128];
        SUB_DELIM_CHARS = new boolean[128];
        URI_CHARS = new boolean[128];
        UNSAFE_CHARS = new boolean[128];

        for(int ch = 0; ch < CONTROL_CHARS.length; ++ch) {
            if (ch < 32 || ch == 127) {
                CONTROL_CHARS[ch] = true;
            }

            if (ch == 40 || ch == 41 || ch == 60 || ch == 62 || ch == 64 || ch == 44 || ch == 59 || ch == 58 || ch == 92 || ch == 34 || ch == 47 || ch == 91 || ch == 93 || ch == 63 || ch == 61 || ch == 123 || ch == 125 || ch == 32 || ch == 9) {
                SEPARATOR_CHARS[ch] = true;
            }

            // The token set is every code that is neither a control character nor a separator.
            if (!CONTROL_CHARS[ch] && !SEPARATOR_CHARS[ch] && ch < 128) {
                TOKEN_CHARS[ch] = true;
            }

            if (ch >= 48 && ch <= 57 || ch >= 97 && ch <= 102 || ch >= 65 && ch <= 70) {
                HEX_CHARS[ch] = true;
            }

            if (ch == 72 || ch == 84 || ch == 80 || ch == 47 || ch == 46 || ch >= 48 && ch <= 57) {
                VERSION_CHARS[ch] = true;
            }

            if (ch >= 48 && ch <= 57) {
                DIGIT_CHARS[ch] = true;
            }

            if (ch >= 97 && ch <= 122 || ch >= 65 && ch <= 90) {
                ALPHA_CHARS[ch] = true;
            }

            if (ALPHA_CHARS[ch] || DIGIT_CHARS[ch] || ch == 45 || ch == 46 || ch == 95 || ch == 126) {
                URI_UNRESERVED_CHARS[ch] = true;
            }

            if (ch == 33 || ch == 36 || ch == 38 || ch == 39 || ch == 40 || ch == 41 || ch == 42 || ch == 43 || ch == 44 || ch == 59 || ch == 61) {
                SUB_DELIM_CHARS[ch] = true;
            }

            if (URI_UNRESERVED_CHARS[ch] || ch == 37 || SUB_DELIM_CHARS[ch] || ch == 58) {
                URI_CHARS[ch] = true;
            }

            if (ch == 34 || ch == 60 || ch == 62 || ch == 91 || ch == 92 || ch == 93 || ch == 94 || ch == 96 || ch == 123 || ch == 124 || ch == 125) {
                UNSAFE_CHARS[ch] = true;
            }
        }

    }

    /**
     * The outcome of matchLiteral. FOUND consumes the literal, NOT_FOUND restores the position,
     * and EOF means nothing was left to read.
     */
    enum MatchResult2 {
        FOUND,
        NOT_FOUND,
        EOF;

        MatchResult2() {
        }
    }
}
