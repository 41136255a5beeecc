/*
 * Groups forums under one category with an id, a name, an icon and a raw list of forums, all given
 * to the constructor and replaceable by setters.
 */
package com.vivo.space.jsonparser.data;

import java.util.ArrayList;

public class BoardCategory extends Item{

    private static final long serialVersionUID = 6538827931232357884L;
    private String mFid;
    private String mForumCategoryName;
    private String mFIcon;
    private ArrayList mForumList;
    
    public BoardCategory(String fid,String icon,String name,ArrayList forumlist){
    	this.mFIcon=icon;
        this.mFid=fid;
        this.mForumCategoryName=name;
        this.mForumList=forumlist;
    }
    public String getFid() {
        return mFid;
    }
    public void setFid(String forumId) {
        this.mFid = forumId;
    }
    public String getForumCategoryName() {
        return mForumCategoryName;
    }
    public void setForumCategoryName(String forumName) {
        this.mForumCategoryName = forumName;
    }
    public ArrayList getForumList(){
        return mForumList;
    }
    public void setForumList(ArrayList list){
        this.mForumList=list;
    }
    
    public String getIcon(){
    	return mFIcon;
    }
    public void setIcon(String icon){
    	this.mFIcon=icon;
    }
    /**
     * Casts the list to strings while looping, so any element that is not a String throws
     * ClassCastException; a null list is skipped. With id "3", name "Phones" and list ["a", "b"],
     * the result is "fid 3 categoryName Phones a b", and the icon is not printed.
     */
    @Override
    public String toString() {
        StringBuffer sb=new StringBuffer();
        sb.append("fid ").append(mFid).append(" categoryName ").append(mForumCategoryName);
        if(mForumList!=null){
        	for(String b:(ArrayList<String>) mForumList){
        		sb.append(" ").append(b);
        	}
        }
        return sb.toString();
    }

}
