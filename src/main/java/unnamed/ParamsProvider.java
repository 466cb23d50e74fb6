package unnamed;

import java.util.Map;

/** Gives the parameters that go with a request. */
public interface ParamsProvider {

    Map<String, String> toParams();
}
