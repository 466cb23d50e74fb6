package unnamed;

public class DefaultInterceptor implements Interceptor2 {
}
