package unnamed

/** The view builder that a position's caller may hand in (DramaViewState.callback); the ad delegate passes it to the banner builder. */
interface AdViewFactory
