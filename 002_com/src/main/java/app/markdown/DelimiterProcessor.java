/*
 * Gives a delimiter pair's characters and minimum length, and processes a matched pair.
 */
package app.markdown;

import org.commonmark.internal.Delimiter;

public interface DelimiterProcessor {
    int getMinLength();

    char getClosingCharacter();

    char getOpeningCharacter();

    int process(Delimiter openingDelimiter, Delimiter closingDelimiter);
}
