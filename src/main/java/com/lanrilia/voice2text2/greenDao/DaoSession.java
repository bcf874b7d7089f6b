/*
 * Builds the session's one DAO, for HistoryBean, from the master's config map. The config is
 * cloned so that this session gets its own identity scope of the chosen type, and clear() empties
 * only that scope.
 */
package com.lanrilia.voice2text2.greenDao;

import com.lanrilia.voice2text2.bean.HistoryBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the DAOs, in greenDAO's generated form.
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig historyBeanDaoConfig;
    private final HistoryBeanDao historyBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope apart from the config held in the master's
        // map. If the map had no HistoryBeanDao entry, get would return null and clone would
        // throw.
        historyBeanDaoConfig = daoConfigMap.get(HistoryBeanDao.class).clone();
        historyBeanDaoConfig.initIdentityScope(type);
        historyBeanDao = new HistoryBeanDao(historyBeanDaoConfig, this);
        registerDao(HistoryBean.class, historyBeanDao);
    }

    public void clear() {
        historyBeanDaoConfig.clearIdentityScope();
    }

    public HistoryBeanDao getHistoryBeanDao() {
        return historyBeanDao;
    }
}
