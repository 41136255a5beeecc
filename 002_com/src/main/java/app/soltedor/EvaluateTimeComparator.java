/*
 * Orders evaluation records newest first: a larger timeMillis sorts earlier and equal times
 * compare as 0, so sorting yields descending time.
 */
package app.soltedor;

import java.util.Comparator;

final class EvaluateTimeComparator implements Comparator<QuestionEvaluateCache.EvaluateRecord> {

    public EvaluateTimeComparator() {
    }

    @Override
    public int compare(QuestionEvaluateCache.EvaluateRecord record, QuestionEvaluateCache.EvaluateRecord other) {
        long thisTime = record.timeMillis;
        long otherTime = other.timeMillis;

        if (thisTime > otherTime) {
            return -1;
        }

        return (thisTime == otherTime) ? 0 : 1;
    }
}
