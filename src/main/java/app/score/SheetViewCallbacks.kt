package app.score

// The names SheetView uses for the view callbacks declared in this package.
typealias ChordPlacedCallback = ChordPlacedToListener
typealias LoadCallback = LoadListener
typealias TrialMeasuresCallback = TrialMeasuresListener
typealias MaskImageClickCallback = MaskImageClickListener
