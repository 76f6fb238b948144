/*
 * Keeps SoftID objects behind soft references indexed by each object's ID, so the collector may
 * reclaim them under memory pressure while they can still be looked up. References are registered
 * with one ReferenceQueue, and putCacheData and clearCache drain it through cleanCache to drop
 * entries whose objects were collected. getCache returns the reference, not the object, so callers
 * must check get() for null. SoftPath is a base for path objects that are compared by getPath.
 */
package com.base.cache.bitmap;

import com.base.sof.SoftID;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public abstract class SoftCacheManager {
    /**
     * At most one reference per ID; a later put for the same ID replaces the earlier one.
     */
    private HashMap<String, SoftRef> refs = new HashMap<String, SoftRef>();
    private ReferenceQueue<SoftID> q = new ReferenceQueue<SoftID>();

    public SoftCacheManager() {
    }

    /**
     * 获取Reference队列，并将无效引用移除
     */
    protected void cleanCache() {
        boolean isClear = false;

        // Drains references the collector has queued and removes their entries from the map while
        // the id still maps to them, so stale entries are not returned by getCache.
        for (SoftRef ref = (SoftRef) this.q.poll(); ref != null; ref = (SoftRef) this.q.poll()) {
            if (this.refs.get(ref.id) == ref) {
                this.refs.remove(ref.id);
            }
            isClear = true;
        }

        // A collection is requested only when at least one reference was drained.
        if (isClear) {
            System.gc();
        }

    }

    /**
     * 将对象放入缓存中，随时可对该对象进行恢复，成功后将返回软引用SoftReference
     *
     * @param em
     * @return
     */
    public SoftReference<SoftID> putCacheData(SoftID em) {
        // Cleans first so that dead entries do not pile up, then registers the new reference with
        // this manager's queue.
        this.cleanCache();
        SoftRef ref = new SoftRef(em, this.q);
        this.refs.put(em.getID(), ref);
        return ref;
    }

    public ReferenceQueue<SoftID> getReferenceQueue() {
        return this.q;
    }

    public void putCacheData(SoftReference<SoftID> em) {
        if (em != null && em.get() != null) {
            // The cast requires a reference made by createSoft or putCacheData; a plain
            // SoftReference throws ClassCastException. A reference whose object is already gone is
            // ignored.
            this.refs.put(em.get().getID(), (SoftRef) em);
        }

    }

    /**
     * 根据数据创建SoftReference
     *
     * @param em
     * @return
     */
    public static SoftReference<SoftID> createSoft(SoftID em, ReferenceQueue<SoftID> q) {
        // cleanCache drains the reference only if q is this manager's getReferenceQueue.
        return new SoftRef(em, q);
    }

    public SoftReference<SoftID> getCache(String id) {
        // May return a reference whose object was already collected, or null for an unknown ID.
        return this.refs.get(id);
    }

    /**
     * 清除缓存中的全部对象
     */
    protected void clearCache() {
        this.cleanCache();
        this.refs.clear();
        System.gc();
        System.runFinalization();
    }

    /**
     * 恢复完毕后调用该回调方法
     */
    public interface SoftCallbackListener {
        public void loadSoftData(SoftReference<SoftID> em);
    }

    /**
     * 路径基类
     */
    public abstract static class SoftPath {
        protected Object bindListener;

        public SoftPath() {
        }

        public abstract boolean visible();

        public abstract String getPath();

        @Override
        public int hashCode() {
            // Hash and equality use only getPath and the runtime class, so two paths with equal
            // strings are equal whatever their bindListener or visible() state.
            int result = 1;
            result = 31 * result + (this.getPath() == null ? 0 : this.getPath().hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj == null) {
                return false;
            } else if (this.getClass() != obj.getClass()) {
                return false;
            } else {
                SoftPath other = (SoftPath) obj;
                if (this.getPath() == null) {
                    if (other.getPath() != null) {
                        return false;
                    }
                } else if (!this.getPath().equals(other.getPath())) {
                    return false;
                }

                return true;
            }
        }
    }

    private static class SoftRef extends SoftReference<SoftID> {
        public String id;

        public SoftRef(SoftID r, ReferenceQueue<SoftID> q) {
            super(r, q);
            // The ID is copied now because get() returns null once the object is collected, and
            // cleanCache still needs the ID to find the map entry.
            this.id = r.getID();
        }
    }
}
