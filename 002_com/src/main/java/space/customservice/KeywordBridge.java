package space.customservice;

/**
 * What a keyword query reports back to: KeywordObserver holds the query's view under this type
 * and reaches the presenter through KeywordViewBridge.
 */
interface KeywordBridge {
}
