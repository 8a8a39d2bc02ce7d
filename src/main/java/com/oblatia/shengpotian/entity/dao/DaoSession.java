/*
 * Wraps one RecordsDao around a private copy of the master's configuration. This gives each
 * session its own cache of loaded Records objects.
 */
package com.oblatia.shengpotian.entity.dao;

import com.oblatia.shengpotian.entity.Records;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig recordsDaoConfig;
    private final RecordsDao recordsDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity cache apart from other sessions made by the same
        // DaoMaster.
        recordsDaoConfig = daoConfigMap.get(RecordsDao.class).clone();
        recordsDaoConfig.initIdentityScope(type);
        recordsDao = new RecordsDao(recordsDaoConfig, this);
        registerDao(Records.class, recordsDao);
    }

    public void clear() {
        // Empties the cache of loaded Records, so later loads build fresh objects from the
        // database.
        recordsDaoConfig.clearIdentityScope();
    }

    public RecordsDao getRecordsDao() {
        return recordsDao;
    }
}
