package network.sim;

import java.util.ArrayList;

/**
 * Holds a public string list field that starts out null.
 */
public final class StringListHolder {
    public ArrayList<String> items;
}
