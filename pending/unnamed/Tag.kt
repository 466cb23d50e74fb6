package unnamed

interface Tag
