package app.hudservice;

/** Called by the navigation engine once a second with a new state. */
oneway interface EngineUpdatePreSecond {
    void applyUpdate();
}
