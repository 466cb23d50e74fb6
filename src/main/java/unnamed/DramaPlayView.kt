package unnamed

/** The play page that DramaPlayPresenter reports to: a MovieTicketListener under the name the play pages implement. */
interface DramaPlayView : MovieTicketListener
