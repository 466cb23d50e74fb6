package unnamed;

import android.content.Context;

public interface LoginService {
    void onAttach(Context context, LoginListener loginListener);
    void onDetach(Context context, LoginListener loginListener);
}
