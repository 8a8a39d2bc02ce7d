/*
 * Static helpers that store, delete and query Records through the application's shared DaoSession,
 * fetched once when the class is first loaded. Lookups by type and by video id are ordered by the
 * Modify property, highest first.
 */
package com.oblatia.shengpotian.util;

import com.oblatia.shengpotian.App;
import com.oblatia.shengpotian.entity.Records;
import com.oblatia.shengpotian.entity.dao.DaoSession;
import com.oblatia.shengpotian.entity.dao.RecordsDao;

import java.util.List;

public class DB {
    private static DaoSession daoSession;

    static {
        // App must have created its DaoSession before any DB method is first used; otherwise the
        // field stays null.
        daoSession = App.getDaoSession();
    }

    //存储
    public static void saveOrUpdate(Records records) {
        if (records != null) {
            // insertOrReplace overwrites a row with the same key and returns the row id; only a
            // positive id is logged.
            long InsertResult = daoSession.insertOrReplace(records);
            if (InsertResult > 0) {
                System.out.println("\u6570\u636e\u63d2\u5165\u6210\u529f");
            }
        }
    }

    //根据条件删除
    public static void deleteById(Long id) {
        try{
            // Deletes the matching rows without detaching cached entity objects from the session;
            // failures are only printed.
            daoSession.queryBuilder(Records.class).where(RecordsDao.Properties.Id.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查找所有该类型的数据
    public static List<Records> findAll(int type) {
        return daoSession.queryBuilder(Records.class).where(RecordsDao.Properties.Type.eq(type)).orderDesc(RecordsDao.Properties.Modify).list();
    }

    //查找符合条件的一条数据
    public static Records findOne(String vid) {
        // Several rows may share a video id; the first after ordering has the highest Modify, and
        // an empty result gives null.
        List<Records> list = daoSession.queryBuilder(Records.class).where(RecordsDao.Properties.VideoId.eq(vid)).orderDesc(RecordsDao.Properties.Modify).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    //查找符合条件的一条数据
    public static Records findById(Long id) {
        // Returns the first row matching the id, or null when none matches.
        List<Records> list = daoSession.queryBuilder(Records.class).where(RecordsDao.Properties.Id.eq(id)).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }
}
