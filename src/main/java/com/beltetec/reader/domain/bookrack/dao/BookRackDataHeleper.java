/*
 * Holds list helpers that compare server and local shelf entries by book_id, ignoring case, for
 * BookRackDao's sync. None of them touches the database, but getNewList sets is_new on server
 * entries it selects.
 */
package com.beltetec.reader.domain.bookrack.dao;

import com.beltetec.reader.domain.bookrack.BookRack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookRackDataHeleper {
    /**
     * Example: net ids [1,2] and db ids [2,3] give sameList [net 2], dbSameList [db 2] and newList
     * [net 1]. A net id that matches several db rows adds one pair per match.
     */
    public static Map<String,List<BookRack>> findSameList(List<BookRack> netList,List<BookRack> dbList){
        Map<String,List<BookRack>> map = new HashMap<>();
        List<BookRack> sameList = new ArrayList<>();
        List<BookRack> dbSameList = new ArrayList<>();
        List<BookRack> newList = new ArrayList<>();

        boolean flag;

        for (int i=0;i<netList.size();i++){
            flag = true;
            for (int j=0;j<dbList.size();j++){
                if (netList.get(i).getBook_id().equalsIgnoreCase(dbList.get(j).getBook_id())){
                    sameList.add(netList.get(i));
                    dbSameList.add(dbList.get(j));
                    flag =false;
                }
            }
            if (flag){
                newList.add(netList.get(i));
            }
        }


        map.put("sameList",sameList);
        map.put("dbSameList",dbSameList);
        map.put("newList",newList);

        return map;
    }

    //得到要删除的小书
    public static List<BookRack> getInvalidBooks(List<BookRack> db,List<BookRack> sameList){
        List<BookRack> deleteList = new ArrayList<>();
        for (int i=0;i<db.size();i++){
            // dbSameList holds the very objects findSameList took from db, so contains finds each
            // matched row and only unmatched rows are returned.
            if (!sameList.contains(db.get(i))){
                deleteList.add(db.get(i));
            }
        }
        return deleteList;
    }

    //得到数据库中没有的小书
    public static List<BookRack> getNewBooks(List<BookRack> netList,List<BookRack> sameList){
        List<BookRack> newList = new ArrayList<>();
        boolean flag ;
        for (int i=0;i<netList.size();i++){
            flag = false;
            for (int j=0;j<sameList.size();j++){
                if (netList.get(i).getBook_id().equalsIgnoreCase(sameList.get(j).getBook_id())){
                    flag = true;
                    break;
                }
            }
            if (!flag){
                newList.add(netList.get(i));
            }
        }
        return newList;
    }

    //筛选本地更新过的小书
    public static List<BookRack> getNewList(List<BookRack> netList,List<BookRack> sameList){
        List<BookRack> newList = new ArrayList<>();
        boolean flag;
        for (int i=0;i<netList.size();i++){
            flag = false;
            for (int j=0;j<sameList.size();j++){
                if (netList.get(i).getBook_id().equalsIgnoreCase(sameList.get(j).getBook_id())){
                    // Example: stored 100 and server 120 flags the entry, while a server value of
                    // 100 or 90 does not. The loop stops at the first newer match.
                    if (netList.get(i).getUpdate_time()>sameList.get(j).getUpdate_time()){
                        flag = true;
                        break;
                    }
                }
            }
            if (flag){
                // This sets the flag on the caller's server object itself, so later code that is
                // handed the same list sees it.
                netList.get(i).setIs_new(true);
                newList.add(netList.get(i));
            }
        }
        return newList;
    }

}
