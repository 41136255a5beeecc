package app.markdown;

import org.commonmark.internal.f_2;

/**
 * Defines a delimiter by its opening and closing characters and a minimum length.
 */
public interface DelimiterProcessor {
    int getMinLength();

    char getClosingCharacter();

    char getOpeningCharacter();

    int process(f_2 openingDelimiter, f_2 closingDelimiter);
}
