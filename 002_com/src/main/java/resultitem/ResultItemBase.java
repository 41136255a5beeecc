package resultitem;

import java.io.Serializable;

/**
 * Common type of the rows of a check's result page; each row's class picks its view holder.
 */
public class ResultItemBase implements Serializable {

    private static final long serialVersionUID = 1L;
}
