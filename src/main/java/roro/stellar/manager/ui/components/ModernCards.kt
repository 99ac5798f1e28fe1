package roro.stellar.manager.ui.components
