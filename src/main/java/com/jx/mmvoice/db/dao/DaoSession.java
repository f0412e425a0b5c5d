/*
 * Holds one FavoriteEntityDao and one VoiceEntityDao for a session. The constructor clones each
 * DAO's config from the master's map, sets its identity scope to the requested type, builds the
 * DAO on it and registers it by entity class. Sessions share the database but each keeps its own
 * identity scope.
 */
package com.jx.mmvoice.db.dao;

import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final FavoriteEntityDao favoriteEntityDao;
    private final VoiceEntityDao voiceEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session instead
        // of writing it into the config that every session from the same DaoMaster reads.
        DaoConfig favoriteEntityDaoConfig = daoConfigMap.get(FavoriteEntityDao.class).clone();
        favoriteEntityDaoConfig.initIdentityScope(type);
        DaoConfig voiceEntityDaoConfig = daoConfigMap.get(VoiceEntityDao.class).clone();
        voiceEntityDaoConfig.initIdentityScope(type);

        favoriteEntityDao = new FavoriteEntityDao(favoriteEntityDaoConfig, this);
        voiceEntityDao = new VoiceEntityDao(voiceEntityDaoConfig, this);

        // Registering by entity class lets the session's generic calls, such as insert or load,
        // route a FavoriteEntity or VoiceEntity to its DAO.
        registerDao(FavoriteEntity.class, favoriteEntityDao);
        registerDao(VoiceEntity.class, voiceEntityDao);
    }

    public FavoriteEntityDao getFavoriteEntityDao() {
        return favoriteEntityDao;
    }

    public VoiceEntityDao getVoiceEntityDao() {
        return voiceEntityDao;
    }
}
