package unnamed

/** What the earn-progress query gives the play page: a progress red packet or a radar red packet to show. */
class EarnProgressResult(val progress: RedpackProgress?, val radarRedpack: RadarRedpackBean?)
