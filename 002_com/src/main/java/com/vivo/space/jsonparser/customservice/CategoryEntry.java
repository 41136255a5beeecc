package com.vivo.space.jsonparser.customservice;

/**
 * One tab of a customer service category message (CtsCategoryItem): its title (the question
 * category), its key (the service category), the questions it lists and its position, which the
 * tab view writes back so that a click can report it.
 */
public class CategoryEntry {
    public String title;
    public String key;
    public CustomServiceItem item;
    public int index;
}
