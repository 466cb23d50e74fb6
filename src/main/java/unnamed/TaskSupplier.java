package unnamed;

/** Makes the download database that the downloader keeps its task records in. */
public interface TaskSupplier {
    DownloadDatabase supply();
}
