package com.telmetia.boomoji.discover.arcamera.arlens.controller;

/**
 * EventBus event: the status bar should be fitted again while the AR camera scene is showing.
 * It carries no data.
 */
public class SetBarsFit {
}
