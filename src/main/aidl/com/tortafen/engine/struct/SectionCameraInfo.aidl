package com.tortafen.engine.struct;

parcelable SectionCameraInfo;
