/*
 * Constant paths: the external storage root and a pictures folder named after the build channel.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public interface StoragePaths {

    String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
    String picturesPath =  Environment.DIRECTORY_PICTURES + File.separator + ChannelConfig.channel;

}
