/*
 * Holds the configuration for one update or ad run. Each component slot starts empty and is filled
 * from the UpdateConfigFactory given at creation the first time it is read, unless a setter
 * supplied a value first. Setters return this, so calls can be chained before start. The
 * constructor builds the AdLoaderTypeOne chain and wires its lifecycle listener and delegate from
 * the factory. start then schedules the task, attaches it to that chain, marks the model started
 * and hands the model to TaskDispatcher.
 */
package unnamed;

public class AdModel {

    /**
     * Source of every default value; assigned only in the constructor and never replaced
     * afterwards.
     */
    private UpdateConfigFactory factory;

    private HttpRequest params;

    private Class<? extends BaseHttpClient> listenerClass;

    private Class<? extends DownloadTask> viewClass;

    private ConfigLoader2 sink;

    private UpdateDialogBase policy;

    private AdStateChecker dispatcher;

    private AdAction strategy;

    private CacheLoader reader;

    private BaseUpdateFilter cacheStore;

    /**
     * Created in the constructor rather than lazily, so it is never null; setChainClient and
     * setChainStorage change its listener and delegate in place instead of swapping the object.
     */
    private AdLoaderTypeOne chain;

    private UpdateStorage storage;

    private BaseFileProvider client;

    private AbstractUpdateTask task;

    private AdLoadTask errorHandler;

    /**
     * Set to true by start and never set back to false, not even by cancel.
     */
    private boolean started;

    /**
     * Private, so instances come only from create or createDefault, and every instance has a
     * factory and a wired chain.
     */
    private AdModel(UpdateConfigFactory factory) {
        this.factory = factory;
        chain = new AdLoaderTypeOne();
        chain.setLifecycleListener(factory.defaultLifecycleListener());
        chain.setDelegate(factory.defaultDelegate());
    }

    /**
     * 创建配置
     *
     * @param factory 工厂
     * @return AdModel
     */
    public static AdModel create(UpdateConfigFactory factory) {
        return new AdModel(factory);
    }

    /**
     * 创建默认config
     *
     * @return AdModel
     */
    public static AdModel createDefault() {
        return create(UpdateConfigFactory.getDefault());
    }

    /**
     * 获取监听者对象class
     */
    public Class<? extends BaseHttpClient> getListenerClass() {
        // Lazy default: the factory is asked only while the field is null, so passing null to the
        // setter makes the next read fetch the default again. Every getter below except getTask
        // follows this pattern.
        if (listenerClass == null) {
            listenerClass = factory.defaultListenerClass();
        }
        return listenerClass;
    }

    /**
     * 设置监听者对象class
     */
    public AdModel setListenerClass(Class<? extends BaseHttpClient> listenerClass) {
        this.listenerClass = listenerClass;
        return this;
    }

    /**
     * 获取View class
     */
    public Class<? extends DownloadTask> getViewClass() {
        if (viewClass == null) {
            viewClass = factory.defaultViewClass();
        }
        return viewClass;
    }

    /**
     * 设置View class
     */
    public AdModel setViewClass(Class<? extends DownloadTask> viewClass) {
        this.viewClass = viewClass;
        return this;
    }

    public ConfigLoader2 getSink() {
        if (sink == null) {
            sink = factory.defaultSink();
        }
        return sink;
    }

    public AdModel setSink(ConfigLoader2 sink) {
        this.sink = sink;
        return this;
    }

    public UpdateDialogBase getPolicy() {
        if (policy == null) {
            policy = factory.defaultPolicy();
        }
        return policy;
    }

    public AdModel setPolicy(UpdateDialogBase policy) {
        this.policy = policy;
        return this;
    }

    public AdStateChecker getDispatcher() {
        if (dispatcher == null) {
            dispatcher = factory.defaultDispatcher();
        }
        return dispatcher;
    }

    public AdModel setDispatcher(AdStateChecker dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    public AdAction getStrategy() {
        if (strategy == null) {
            strategy = factory.defaultStrategy();
        }
        return strategy;
    }

    public AdModel setStrategy(AdAction strategy) {
        this.strategy = strategy;
        return this;
    }

    public AdLoadTask getErrorHandler() {
        if (errorHandler == null) {
            errorHandler = factory.defaultErrorHandler();
        }
        return errorHandler;
    }

    public AdModel setErrorHandler(AdLoadTask errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    /**
     * 获取Cache读取
     */
    public CacheLoader getReader() {
        if (reader == null) {
            reader = factory.defaultReader();
        }
        return reader;
    }

    public AdModel setReader(CacheLoader reader) {
        this.reader = reader;
        return this;
    }

    public BaseUpdateFilter getCacheStore() {
        if (cacheStore == null) {
            cacheStore = factory.defaultCacheStore();
        }
        return cacheStore;
    }

    public AdModel setCacheStore(BaseUpdateFilter cacheStore) {
        this.cacheStore = cacheStore;
        return this;
    }

    /**
     * getChain and getChainView return the same chain object, seen through two of its types.
     */
    public DownloadCallback getChain() {
        return chain;
    }

    public AdLifecycleListener getChainView() {
        return chain;
    }

    public AdModel setChainStorage(DownloadCallback chainStorage) {
        // Null restores the factory default rather than clearing the delegate, so the chain always
        // keeps one; setChainClient does the same for the lifecycle listener.
        if (chainStorage == null) {
            chain.setDelegate(factory.defaultDelegate());
        } else {
            chain.setDelegate(chainStorage);
        }
        return this;
    }

    public AdModel setChainClient(AdLifecycleListener chainClient) {
        if (chainClient == null) {
            chain.setLifecycleListener(factory.defaultLifecycleListener());
        } else {
            chain.setLifecycleListener(chainClient);
        }
        return this;
    }

    public UpdateStorage getStorage() {
        if (storage == null) {
            storage = factory.defaultStorage();
        }
        return storage;
    }

    public AdModel setStorage(UpdateStorage storage) {
        this.storage = storage;
        return this;
    }

    public BaseFileProvider getClient() {
        if (client == null) {
            client = factory.defaultClient();
        }
        return client;
    }

    public AdModel setClient(BaseFileProvider client) {
        this.client = client;
        return this;
    }

    public AbstractUpdateTask getTask() {
        if (task == null) {
            // Unlike the other slots, the default task is a new DefaultUpdateTask, not a value
            // from the factory.
            task = new DefaultUpdateTask();
        }
        return task;
    }

    public AdModel setTask(AbstractUpdateTask task) {
        this.task = task;
        return this;
    }

    public HttpRequest getParams() {
        if (params == null) {
            params = factory.defaultParams();
        }
        return params;
    }

    public AdModel setParams(HttpRequest params) {
        this.params = params;
        return this;
    }

    public AdModel setQuery(String query) {
        // Replaces params entirely with a new request that carries only the query, discarding any
        // request set earlier or taken from the factory.
        this.params = new HttpRequest().withQuery(query);
        return this;
    }


    public final UpdateConfigFactory getFactory() {
        return factory;
    }

    /**
     * 启动定时器
     */
    public void start(long delay) {
        // getTask creates and stores a default task in the field before scheduling; cancel later
        // reads that field directly.
        AbstractUpdateTask task = this.getTask();
        task.scheduleUpdate(this, delay);
        // The chain receives the same task instance that was just scheduled.
        this.chain.attachTask(task);
        started = true;
        // register is called right after scheduling, whatever the delay passed in.
        register();
    }

    /**
     * 取消定时器
     */
    public void cancel() {
        // The started check keeps the task field from being read before start has filled it;
        // calling setTask after start changes which task this clears.
        if (started) {
            task.clearScheduler();
        }
    }

    /**
     * 交给任务分发器执行
     */
    public void register() {
        TaskDispatcher.getInstance().runTask(this);
    }

    /**
     * 是否已经启动
     */
    public boolean isStarted() {
        return started;
    }
}
