package com.tortafen.engine.struct;

parcelable AiCameraInfo;
