package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

/**
 * Default object resetter for objects that do not need to be reset.
 */
public class NoOpResetter implements FactoryPools.Resetter<Object>
{
    /**
     * No-op.
     * @param t An object
     */
    @Override
    public void reset(Object t)
    {
    }
}
